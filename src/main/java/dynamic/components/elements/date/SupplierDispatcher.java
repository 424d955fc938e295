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

    public SupplierDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Only kind 1 is created (DateComponentViewImpl: the picker's bottom sheet); the merged
        // lambda's other kinds had no creator and were dropped.
        return DateComponentViewImpl.createBottomSheetPopup((Context) this.target);
    }
}
