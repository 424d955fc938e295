/*
 * Serves as one Kotlin Function1 for two phone-view callbacks, picking the handler by the mode
 * given at construction.
 */
package dynamic.components.elements.phone;

import java.util.ArrayList;

public final class PhoneCallbackFunction implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final PhoneComponentView view;

    public PhoneCallbackFunction(PhoneComponentView phoneComponentView, int i2) {
        this.mode = i2;
        this.view = phoneComponentView;
    }

    @Override
    public final Object invoke(Object obj) {
        int i2 = this.mode;
        PhoneComponentView phoneComponentView = this.view;
        // Mode 0 treats the argument as a String for the initial view state, and every other mode
        // treats it as an ArrayList from the country dialog, so the argument type must match the
        // mode.
        switch (i2) {
            case 0:
                return PhoneComponentView.onInitViewState(phoneComponentView, (String) obj);
            default:
                return PhoneComponentView.onCountryDialogResult(phoneComponentView, (ArrayList) obj);
        }
    }
}
