/*
 * Lazy loader that supplies the CurrencyExchangeModel for an ExchangeCalculationFragment from the
 * fragment's arguments bundle. It prefers a Serializable stored under "input_data" and otherwise
 * converts the "input_data_json" string through the shared JSON converter. It throws when neither
 * source yields a model. Any throwable from these steps leaves invoke unchanged and unwrapped.
 */
package ua.renlalix.ap24v6.currencyexchange;

import android.os.Bundle;

import ua.renlalix.core.jsonconverter.JsonConverterFactory;
import ua.renlalix.core.navigation.InputModelRequiredException;

public final class ExchangeModelLoader implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ExchangeCalculationFragment fragment;

    public ExchangeModelLoader(ExchangeCalculationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        try {
            // Kind 0 and every other kind run the same lookup steps.
            if (this.kind == 0) {
                Bundle arguments = this.fragment.getArguments();
                // With no arguments bundle the fragment was given no input, so loading fails at
                // once with IllegalStateException.
                if (arguments == null) {
                    throw new IllegalStateException("bundle data is empty");
                }
                String json = arguments.getString("input_data_json");
                Object serializable = arguments.getSerializable("input_data");
                // The Serializable wins even when JSON is also present; the JSON string is read
                // first but used only when no serialized model exists. A stored object of another
                // type makes the cast throw ClassCastException.
                if (serializable != null) {
                    return (CurrencyExchangeModel) serializable;
                }
                // A null or zero-length string counts as missing input.
                if (json == null || json.length() <= 0) {
                    throw new InputModelRequiredException(ExchangeCalculationFragment.class, CurrencyExchangeModel.class);
                }
                Object model = JsonConverterFactory.INSTANCE.getInstance().convertToPojoModel(json, CurrencyExchangeModel.class);
                // A null conversion result is reported the same way as absent JSON.
                if (model == null) {
                    throw new InputModelRequiredException(ExchangeCalculationFragment.class, CurrencyExchangeModel.class);
                }
                return model;
            } else {
                Bundle arguments = this.fragment.getArguments();
                if (arguments == null) {
                    throw new IllegalStateException("bundle data is empty");
                }
                String json = arguments.getString("input_data_json");
                Object serializable = arguments.getSerializable("input_data");
                if (serializable != null) {
                    return (CurrencyExchangeModel) serializable;
                }
                if (json == null || json.length() <= 0) {
                    throw new InputModelRequiredException(ExchangeCalculationFragment.class, CurrencyExchangeModel.class);
                }
                Object model = JsonConverterFactory.INSTANCE.getInstance().convertToPojoModel(json, CurrencyExchangeModel.class);
                if (model == null) {
                    throw new InputModelRequiredException(ExchangeCalculationFragment.class, CurrencyExchangeModel.class);
                }
                return model;
            }
        } catch (Throwable thrown) {
            // The throw here only satisfies the compiler, since rethrow never returns; checked and
            // unchecked throwables both propagate as they are.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, and T is inferred as RuntimeException at the call site. A
        // checked exception can therefore escape without a throws clause.
        throw (T) thrown;
    }
}
