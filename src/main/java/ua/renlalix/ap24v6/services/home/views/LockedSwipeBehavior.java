/*
 * Extends the Material bottom sheet behavior with a switch and a touch band that gate dragging.
 * Direct touches reach the parent behavior only while swiping is enabled and the touch lies more
 * than touchOffset below the sheet's top edge. Nested scrolls and flings from scrolling children
 * reach it only while swiping is enabled. Each nested pre-scroll and scroll also stops the
 * target's non-touch nested scroll. Callers get the attached instance with from and adjust it
 * through the two setters.
 */
package ua.renlalix.ap24v6.services.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class LockedSwipeBehavior<T extends View> extends BottomSheetBehavior<T> {
    /**
     * Every touch and nested-scroll callback reads this at call time. A change in the middle of a
     * gesture therefore lets the parent behavior see only part of a start, accept, scroll and stop
     * sequence.
     */
    private boolean swipeEnabled = true;
    /**
     * Distance in pixels below the sheet's top edge. Touches at or above this band are not handed
     * to the parent behavior; it is zero by default.
     */
    private float touchOffset;

    public LockedSwipeBehavior() {
    }

    /**
     * Runs after each nested pre-scroll and scroll whether or not swiping is enabled. Nested
     * scrolling driven by fling momentum is therefore ended at its first such callback, while
     * touch-driven scrolls are left alone.
     */
    private void blockSettling(View view, int type) {
        // Type 1 is a non-touch (fling) nested scroll
        if (type == 1) {
            ViewCompat.stopNestedScroll(view, 1);
        }
    }

    /**
     * Both values are in the coordinator layout's space, and the comparison is strict. Example:
     * with the sheet top at 400 and an offset of 100, a touch at y 500 is rejected and one at 501
     * is accepted.
     */
    private boolean isBelowOffset(View view, MotionEvent motionEvent) {
        return motionEvent.getY() > view.getY() + this.touchOffset;
    }

    /**
     * Returns the behavior stored in the view's CoordinatorLayout params. It throws
     * IllegalArgumentException if the view has other params or a different behavior.
     */
    public static <V extends View> LockedSwipeBehavior<V> from(V v) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
            if (behavior instanceof LockedSwipeBehavior) {
                return (LockedSwipeBehavior) behavior;
            }
            throw new IllegalArgumentException("The view is not associated with LockedSwipeBehavior");
        }
        throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
    }

    public void setTouchOffset(float touchOffset) {
        this.touchOffset = touchOffset;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public LockedSwipeBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, T child, MotionEvent motionEvent) {
        // Short-circuits, so when swiping is off or the touch is in the top band, super never sees
        // the event.
        return this.swipeEnabled && isBelowOffset(child, motionEvent) && super.onInterceptTouchEvent(coordinatorLayout, child, motionEvent);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, T child, View target, float velocityX, float velocityY, boolean consumed) {
        if (this.swipeEnabled) {
            return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
        }
        return false;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, T child, View target, float velocityX, float velocityY) {
        if (this.swipeEnabled) {
            return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
        }
        return false;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, T child, View target, int dx, int dy, int[] consumed, int type) {
        if (this.swipeEnabled) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
        blockSettling(target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, T child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (this.swipeEnabled) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
        blockSettling(target, type);
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, T child, View directTargetChild, View target, int axes, int type) {
        if (this.swipeEnabled) {
            super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes, type);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, T child, View directTargetChild, View target, int axes, int type) {
        if (this.swipeEnabled) {
            return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
        }
        return false;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, T child, View target, int type) {
        if (this.swipeEnabled) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type);
        }
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, T child, MotionEvent motionEvent) {
        // Uses the same gate as interception, so a drag that starts in the top band is never
        // passed to super.
        return this.swipeEnabled && isBelowOffset(child, motionEvent) && super.onTouchEvent(coordinatorLayout, child, motionEvent);
    }
}
