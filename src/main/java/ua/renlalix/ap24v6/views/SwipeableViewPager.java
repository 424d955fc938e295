/*
 * ViewPager whose paging can be switched off. While pagingEnabled is false, both touch handlers
 * return false.
 */
package ua.renlalix.ap24v6.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SwipeableViewPager extends ViewPager {

    public boolean pagingEnabled = true;

    public SwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuiting skips the super call when paging is disabled, so ViewPager never sees
        // those events to start a drag.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    /**
     * Touches already routed to the pager still reach it until the next event is checked against
     * the new value.
     */
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
