/*
 * Supplies a P2pFragment's input model from its arguments, read each time invoke runs. A
 * serialized model under input_data wins. Otherwise a non-empty JSON string under input_data_json
 * is converted to InputModel. Null is returned when arguments are missing or neither key yields a
 * value. Both branches of the mode switch run the same code, so the mode value does not change the
 * result.
 */
package ua.renlalix.ap24v6.main.delegates;

import android.os.Bundle;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24v6.services.transfer.P2pFragment;
import ua.renlalix.core.jsonconverter.JsonConverterFactory;

public final class InputModelProvider implements Function0<Object> {
    
    /**
     * The fragment is kept rather than its arguments, so each invoke sees whatever arguments the
     * fragment holds at call time.
     */
    public InputModelProvider(P2pFragment p2pFragment, int i) {
        this.mode = i;
        this.fragment = p2pFragment;
    }

    public final int mode;
    public final P2pFragment fragment;

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    // A Serializable of another type under input_data makes this cast throw
                    // ClassCastException.
                    P2pFragment.InputModel inputModel = (P2pFragment.InputModel) arguments.getSerializable("input_data");
                    String string = arguments.getString("input_data_json");
                    if (inputModel != null) {
                        return inputModel;
                    }
                    // An empty JSON string is treated like a missing one and falls through to
                    // null.
                    if (string != null && string.length() > 0) {
                        return (Serializable) JsonConverterFactory.INSTANCE.getInstance()
                                .convertToPojoModel(string, P2pFragment.InputModel.class);
                    }
                }
                return null;
            }
            // Every mode other than 0 lands here and repeats the case 0 lookup step for step.
            default: {
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    P2pFragment.InputModel inputModel = (P2pFragment.InputModel) arguments.getSerializable("input_data");
                    String string = arguments.getString("input_data_json");
                    if (inputModel != null) {
                        return inputModel;
                    }
                    if (string != null && string.length() > 0) {
                        return (Serializable) JsonConverterFactory.INSTANCE.getInstance()
                                .convertToPojoModel(string, P2pFragment.InputModel.class);
                    }
                }
                return null;
            }
        }
    }
}
