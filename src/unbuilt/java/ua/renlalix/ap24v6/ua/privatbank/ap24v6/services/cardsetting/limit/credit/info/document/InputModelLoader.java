/*
 * Supplies the lazy initializer behind BaseAdditionalDocumentFragment.getInfo: invoke turns the
 * fragment's argument bundle into an AdditionalInfoResponce. A Serializable under "input_data"
 * takes priority over JSON under "input_data_json". A missing bundle, an absent or empty JSON
 * string, or a null parse result ends in an exception. Each such exception is rethrown unwrapped.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info.document;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import lib.base.common.json.JsonConverter;

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoResponce;
import ua.renlalix.core.navigation.InputModelRequiredException;

// Reads the fragment's input model from its arguments, either as a Serializable or as JSON.
public final class InputModelLoader extends Lambda<AdditionalInfoResponce> implements Function0<AdditionalInfoResponce> {

    final Fragment fragment;

    public InputModelLoader(Fragment fragment) {
        // Arity 0, matching Function0.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final AdditionalInfoResponce invoke() {
        try {
            // Arguments must be attached before the first call; a null bundle raises
            // IllegalStateException.
            Bundle arguments = this.fragment.getArguments();
            if (arguments == null) {
                throw new IllegalStateException("bundle data is empty");
            }
            String string = arguments.getString("input_data_json");
            Serializable serializable = arguments.getSerializable("input_data");
            // If both keys are present, the Serializable is returned and the JSON string is never
            // parsed.
            if (serializable != null) {
                // A Serializable of another type fails here with ClassCastException, which passes
                // through unchanged.
                return (AdditionalInfoResponce) serializable;
            }
            if (string != null && string.length() > 0) {
                AdditionalInfoResponce parsed = (AdditionalInfoResponce) JsonConverter.Companion.getInstance().fromJson(string, AdditionalInfoResponce.class);
                if (parsed != null) {
                    return parsed;
                }
            }
            throw new InputModelRequiredException(this.fragment.getClass(), AdditionalInfoResponce.class);
        } catch (Throwable thrown) {
            // Exceptions thrown above pass through as they are instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
