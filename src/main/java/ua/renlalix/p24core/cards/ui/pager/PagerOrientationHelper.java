package ua.renlalix.p24core.cards.ui.pager;

import android.view.View;

/**
 * Measures along one axis of its ViewPagerLayoutManager: P and Q give a child's size on the
 * main and the other axis with margins, R the start padding, S and T the space on both axes.
 */
public abstract class PagerOrientationHelper {
    public final Object layoutManager;

    protected PagerOrientationHelper(ViewPagerLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract int P(View view);

    public abstract int Q(View view);

    public abstract int R();

    public abstract int S();

    public abstract int T();
}
