/*
 * Vertical case of the pager's orientation helper, the mirror of the horizontal one: P and S
 * measure along the height, Q and T along the width, and R is the top padding, so pager code can
 * use main-axis and cross-axis sizes without checking orientation.
 */
package ua.renlalix.p24core.cards.ui.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class VerticalLayoutHelper extends PagerOrientationHelper {
    public VerticalLayoutHelper(ViewPagerLayoutManager viewPagerLayoutManager) {
        super(viewPagerLayoutManager);
    }

    @Override
    public int P(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Margins count toward the item's footprint, e.g. a decorated height of 200 with 12 px top
        // and bottom margins gives 224.
        return ((ViewPagerLayoutManager) this.layoutManager).getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin;
    }

    @Override
    public int Q(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return ((ViewPagerLayoutManager) this.layoutManager).getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
    }

    @Override
    public int R() {
        return ((ViewPagerLayoutManager) this.layoutManager).getPaddingTop();
    }

    @Override
    public int S() {
        ViewPagerLayoutManager viewPagerLayoutManager = (ViewPagerLayoutManager) this.layoutManager;
        // Example: a height of 1920 with 48 px top and 0 px bottom padding leaves 1872 px.
        return viewPagerLayoutManager.getHeight() - viewPagerLayoutManager.getPaddingTop() - viewPagerLayoutManager.getPaddingBottom();
    }

    @Override
    public int T() {
        ViewPagerLayoutManager viewPagerLayoutManager = (ViewPagerLayoutManager) this.layoutManager;
        // Cross-axis space: the width minus left and right padding.
        return viewPagerLayoutManager.getWidth() - viewPagerLayoutManager.getPaddingLeft() - viewPagerLayoutManager.getPaddingRight();
    }
}
