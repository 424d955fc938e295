package dynamic.components.elements.date;

import android.content.Context;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

/**
 * Kinds 0–4 each expect a specific target type, and any other value treats target as a WheelView.
 * Kind 1 takes a Context and builds a new bottom-sheet popup, as openDatePicker uses it.
 */
public final class SupplierDispatcher implements Function0 {
    public final int kind;
    public final Object target;

    public SupplierDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BottomSheetPopupDialog.dismissPopup((BottomSheetPopupDialog) this.target);
            case 1:
                return DateComponentViewImpl.createBottomSheetPopup((Context) this.target);
            case 2:
                return DatePicker.provideValue((DatePicker) this.target);
            case 3:
                return DatePicker.provideTextValue((TextView) this.target);
            case 4:
                return RevolverModalScreenFragment.provideValue((RevolverModalScreenFragment) this.target);
            default:
                return WheelView.provideValue((WheelView) this.target);
        }
    }
}
