/*
 * Lazily supplies the screen's input request from the fragment's argument bundle. An object stored
 * under "input_data" wins; otherwise the JSON string under "input_data_json" is parsed with the
 * Gson serializer. A missing bundle, absent or empty input, or a null parse result each end in an
 * exception, rethrown unchanged.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lib.json.core.parser.JsonParserProvider;
import ua.renlalix.core.navigation.InputModelRequiredException;

public final class EdsInfoArgumentLoader extends Lambda implements Function0 {
    final Fragment fragment;

    public EdsInfoArgumentLoader(Fragment fragment) {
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
            String inputDataJson = bundle.getString("input_data_json");
            // Both keys are read first, but the JSON string only matters when no serialized object
            // is present.
            Serializable serializable = bundle.getSerializable("input_data");
            if (serializable != null) {
                // An object of another type under this key fails here with a ClassCastException.
                return (EdsInfoRequest) serializable;
            }
            if (inputDataJson == null || inputDataJson.length() == 0) {
                throw new InputModelRequiredException(fragment.getClass(), EdsInfoRequest.class);
            }
            Serializable parsed = JsonParserProvider.GsonSerializer.getInstance().fromJson(inputDataJson, EdsInfoRequest.class);
            if (parsed == null) {
                throw new InputModelRequiredException(fragment.getClass(), EdsInfoRequest.class);
            }
            return parsed;
        } catch (Throwable throwable) {
            // Rethrows checked and unchecked throwables as they are, without wrapping, so callers
            // see the original type.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
