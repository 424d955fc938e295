/*
 * Adapts a one-argument function to a static DatePicker handler chosen by kind: kind 0 treats the
 * argument as an Integer number selection, and any other kind treats it as a View; the handler's
 * result is returned.
 */
package dynamic.components.elements.date;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class PickerCallbackDispatcher implements Function1 {
    public final int kind;
    public final DatePicker picker;

    public PickerCallbackDispatcher(DatePicker datePicker, int i) {
        this.kind = i;
        this.picker = datePicker;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return DatePicker.onNumberSelected(this.picker, (Integer) obj);
            default:
                return DatePicker.handleViewCallback(this.picker, (View) obj);
        }
    }
}
