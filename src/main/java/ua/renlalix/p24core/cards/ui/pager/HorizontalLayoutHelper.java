/*
 * Horizontal case of the pager's orientation helper: each method reads the layout manager's size
 * and padding, or a child's decorated size plus margins, so pager code can use main-axis and
 * cross-axis sizes without checking orientation.
 */
package ua.renlalix.p24core.cards.ui.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * P and S measure along the width, Q and T along the height. R is the left padding. Casts assume
 * layoutManager holds a ViewPagerLayoutManager.
 */
public final class HorizontalLayoutHelper extends PagerOrientationHelper {
    public HorizontalLayoutHelper(ViewPagerLayoutManager viewPagerLayoutManager) {
        super(viewPagerLayoutManager);
    }

    @Override
    public int P(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Margins count toward the item's footprint, e.g. a decorated width of 300 with 8 px
        // margins on each side gives 316.
        return ((ViewPagerLayoutManager) this.layoutManager).getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
    }

    @Override
    public int Q(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return ((ViewPagerLayoutManager) this.layoutManager).getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin;
    }

    @Override
    public int R() {
        return ((ViewPagerLayoutManager) this.layoutManager).getPaddingLeft();
    }

    @Override
    public int S() {
        ViewPagerLayoutManager viewPagerLayoutManager = (ViewPagerLayoutManager) this.layoutManager;
        // Example: a width of 1080 with 24 px padding on each side leaves 1032 px along the width.
        return viewPagerLayoutManager.getWidth() - viewPagerLayoutManager.getPaddingLeft() - viewPagerLayoutManager.getPaddingRight();
    }

    @Override
    public int T() {
        ViewPagerLayoutManager viewPagerLayoutManager = (ViewPagerLayoutManager) this.layoutManager;
        // Same subtraction on the height, using top and bottom padding.
        return viewPagerLayoutManager.getHeight() - viewPagerLayoutManager.getPaddingTop() - viewPagerLayoutManager.getPaddingBottom();
    }
}
