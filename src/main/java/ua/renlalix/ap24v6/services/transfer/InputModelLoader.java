/*
 * Supplies the input model for a transfer confirmation fragment, lazily, from the fragment's
 * argument bundle. A serialized object under "input_data" wins; otherwise the JSON text under
 * "input_data_json" is converted to P2pDetailTransport. A missing bundle raises
 * IllegalStateException. A missing model, whether from absent or empty JSON or a failed
 * conversion, raises InputModelRequiredException naming the fragment class and the expected model
 * class.
 */
package ua.renlalix.ap24v6.services.transfer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.core.jsonconverter.JsonConverterFactory;

import ua.renlalix.core.navigation.InputModelRequiredException;

public final class InputModelLoader extends Lambda<Serializable> implements Function0<Serializable> {
	/**
	 * Fragment whose arguments are read; it is only read when invoke runs, not at construction.
	 */
	final Fragment $this_inputModel;

	public InputModelLoader(Fragment fragment) {
		super(0);
		this.$this_inputModel = fragment;
	}

	@Override
	public final Serializable invoke() {
		try {
			Bundle arguments = this.$this_inputModel.getArguments();
			if (arguments != null) {
				Intrinsics.checkExpressionValueIsNotNull(arguments, "arguments ?: throw Illeg\u2026n(\"bundle data is empty\")");
				String string = arguments.getString("input_data_json");
				// Both keys are read up front, but the JSON string is only used when no serialized
				// object is present.
				Serializable serializable = arguments.getSerializable("input_data");
				if (serializable != null) {
					// A serialized value of any other type fails this cast with
					// ClassCastException.
					return (P2pDetailTransport) serializable;
				}
				// Null and "" both end here, so an empty JSON string counts the same as a missing
				// one.
				if (string == null || string.length() <= 0) {
					throw new InputModelRequiredException(this.$this_inputModel.getClass(), P2pDetailTransport.class);
				}
				Serializable serializable2 = JsonConverterFactory.INSTANCE.getInstance().convertToPojoModel(string, P2pDetailTransport.class);
				if (serializable2 != null) {
					return serializable2;
				}
				throw new InputModelRequiredException(this.$this_inputModel.getClass(), P2pDetailTransport.class);
			}
			throw new IllegalStateException("bundle data is empty");
		} catch (Throwable throwable) {
			// Whatever was thrown, checked or not, reaches the lazy caller unchanged, with no
			// wrapping.
			throw rethrowUnchecked(throwable);
		}
	}

	// Rethrows any throwable, including checked exceptions, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
