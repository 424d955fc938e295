/*
 * Adapts an Integer callback to DatePicker's page handlers: kind 0 calls onPagePositionSelected
 * and any other kind onPageValueSelected, both with the held ViewPager2, the picker and the
 * unboxed value.
 */
package dynamic.components.elements.date;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.functions.Function1;

public final class PickerValueDispatcher implements Function1 {
    public final int kind;
    public final ViewPager2 pager;
    public final DatePicker picker;

    public PickerValueDispatcher(ViewPager2 viewPager2, DatePicker datePicker, int i) {
        this.kind = i;
        this.pager = viewPager2;
        this.picker = datePicker;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind2 = this.kind;
        // Unboxing happens before the switch, so a null or non-Integer argument fails for either
        // kind.
        int intValue = ((Integer) obj).intValue();
        switch (kind2) {
            case 0:
                return DatePicker.onPagePositionSelected(this.pager, this.picker, intValue);
            default:
                return DatePicker.onPageValueSelected(this.pager, this.picker, intValue);
        }
    }
}
