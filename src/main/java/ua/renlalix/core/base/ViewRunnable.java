/*
 * Packs three view actions into one Runnable, picked by the constructor's id: id 0 resets a view's
 * Z translation, id 2 selects a card by string key, and other ids scroll so a tracked view's
 * bottom edge comes into sight.
 */
package ua.renlalix.core.base;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import ua.renlalix.core.utils.ViewExtKt;
import ua.renlalix.p24core.cards.P24CardsView;
import ua.renlalix.p24core.utils.KeyboardVisibilityObserver;
import ua.renlalix.p24core.utils.ViewFocusTracker;

public final class ViewRunnable implements Runnable {
    public final int id;
    public final Object receiver;
    public final Object argument;

    public ViewRunnable(int i, Object receiver, Object argument) {
        this.id = i;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int i = this.id;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (i) {
            case 0:
                ViewCompat.setTranslationZ((View)receiver, 0.0f);
                return;
            case 2:
                ((P24CardsView)receiver).selectCard((String)argument);
                return;
            // Ids other than 0 and 2 land here; the receiver must be a KeyboardVisibilityObserver
            // and the argument a ViewFocusTracker.
            default:
                NestedScrollView nestedScrollView = ((KeyboardVisibilityObserver)receiver).getScrollView();
                ViewFocusTracker viewFocusTracker = (ViewFocusTracker)argument;
                Rect scrollBounds = new Rect();
                // getDrawingRect includes the current scroll offset, so scrollBounds.bottom is the
                // visible bottom edge shifted by how far the view has scrolled.
                viewFocusTracker.getKeyboardObserver().getScrollView().getDrawingRect(scrollBounds);
                final float viewBottom = ViewExtKt.getCountedMeasuredHeight(viewFocusTracker.getView()) + viewFocusTracker.getView().getY();
                final float scrollBottom = scrollBounds.bottom;
                // Example: visible bottom 800 and view bottom 950 give dy 150, a scroll down by
                // 150 pixels; when the two bottoms are equal, dy is already 0.
                int dy = (int)Math.abs(scrollBottom - viewBottom);
                // The view already fits above the visible bottom edge: no scrolling.
                boolean fullyVisible = scrollBottom > viewBottom;
                if (fullyVisible) {
                    dy = 0;
                }
                NestedScrollView v = nestedScrollView;
                v.smoothScrollBy(0, dy);
        }
    }
}
