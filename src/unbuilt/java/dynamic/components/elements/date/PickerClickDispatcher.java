/*
 * Click listener for a DatePicker's paging controls: kind 0 calls onPrevPageClick and any other
 * kind calls onNextPageClick, each with the same picker, ViewPager2 and clicked view. The kind is
 * fixed at construction, so one instance always calls the same handler.
 */
package dynamic.components.elements.date;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PickerClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final DatePicker picker;
    public final ViewPager2 pager;

    public PickerClickDispatcher(ViewPager2 viewPager2, DatePicker datePicker, int i) {
        this.kind = i;
        this.picker = datePicker;
        this.pager = viewPager2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DatePicker.onPrevPageClick(this.picker, this.pager, view);
                return;
            default:
                DatePicker.onNextPageClick(this.picker, this.pager, view);
                return;
        }
    }
}
