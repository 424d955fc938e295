/*
 * Builds the input model for the password screen from a fragment's arguments and serves as its
 * lazy initializer. A Serializable under "input_data" takes priority; JSON under "input_data_json"
 * is parsed only when no Serializable is present. A missing bundle, absent or empty JSON, or a
 * null parse result each end in an exception.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lib.base.core.rest.JsonConverter;
import ua.renlalix.core.navigation.InputModelRequiredException;

public final class InputDataLoader extends Lambda<Serializable> implements Function0<Serializable> {
    final Fragment fragment;

    public InputDataLoader(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Serializable invoke() {
        try {
            Bundle bundle = fragment.getArguments();
            if (bundle == null) {
                throw new IllegalStateException("bundle data is empty");
            }
            String json = bundle.getString("input_data_json");
            Serializable serializable = bundle.getSerializable("input_data");
            if (serializable != null) {
                // If "input_data" holds an object of another type, this cast fails with
                // `ClassCastException` instead of falling back to the JSON.
                return (EdsApproveKeysInputData) serializable;
            }
            // For example, no "input_data" and json "" leads to `InputModelRequiredException`,
            // naming both the fragment class and the expected model class.
            if (json == null || json.length() <= 0) {
                throw new InputModelRequiredException(fragment.getClass(), EdsApproveKeysInputData.class);
            }
            Serializable parsed = JsonConverter.Companion.getInstance().fromJson(json, EdsApproveKeysInputData.class);
            if (parsed == null) {
                throw new InputModelRequiredException(fragment.getClass(), EdsApproveKeysInputData.class);
            }
            return parsed;
        } catch (Throwable throwable) {
            // Every throwable, including those thrown above, is rethrown unchanged; `sneakyThrow`
            // never returns, so the outer `throw` is never reached.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
