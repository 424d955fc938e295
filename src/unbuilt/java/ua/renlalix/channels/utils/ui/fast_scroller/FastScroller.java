/*
 * Draws a draggable handle and a section bubble beside a RecyclerView, and keeps the handle and
 * the list in step both ways. While the user drags in the right half of the view, onTouchEvent
 * moves the handle and bubble with setPosition, shows the bubble, and scrolls the list to the item
 * at the same fraction of the adapter. When onScrolled is called and no drag is running, the
 * handle moves to match the list's scroll fraction. Releasing the finger posts a runnable that
 * fades the bubble out after 500 ms. setRecyclerView must supply both a list and a section
 * provider before a drag scrolls anything.
 */
package ua.renlalix.channels.utils.ui.fast_scroller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import library.base.resources.Ids;
import library.base.resources.Layouts;

public class FastScroller extends LinearLayout implements FastScrollListener {
    private Point touchPoint;
    private Rect touchBounds;
    /**
     * True from a DOWN or MOVE inside the touch region until the next UP or CANCEL; it stops
     * onScrolled from fighting the finger over the handle position.
     */
    private boolean isDragging = false;

    /**
     * Right half of this view in local coordinates, rebuilt in onSizeChanged; only touches inside
     * it start or continue a drag.
     */
    private Region touchRegion = new Region();

    private RelativeLayout bubbleContainer;
    private TextView bubbleText;
    private View handleView;

    private RecyclerView recyclerView;
    private SectionTextProvider sectionProvider;

    private final HideBubbleRunnable hideRunnable = new HideBubbleRunnable();
    /**
     * Non-null only while a hide animation runs; both the end and cancel callbacks reset it, so
     * onTouchEvent can cancel a fade in progress.
     */
    private AnimatorSet hideAnimator = null;

    /**
     * Equals the view's height, set in onSizeChanged; setPosition divides by it, so it is zero
     * until the first size change.
     */
    private int trackHeight;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Bounds value to [min, max]. Callers here pass 0 as value and the computed number as min,
     * which gives the same result, min(max(0, computed), max): clamp(0, 950, 1200) gives 950 and
     * clamp(0, 950, -40) gives 0.
     */
    private float clamp(float value, float max, float min) {
        return Math.min(Math.max(value, min), max);
    }

    private float getTouchFraction(MotionEvent event) {
        // Turns the finger's screen Y into a fraction of the handle's travel, measured from the
        // top of the handle's parent; it can fall outside 0..1 when the finger leaves the track,
        // and callers clamp what they derive from it.
        return (event.getRawY() - getWindowTop(handleView)) / (getHeight() - handleView.getHeight());
    }

    /**
     * Returns the top of the view's parent in screen coordinates.
     */
    private float getWindowTop(View view) {
        // The initial Y is overwritten, because getLocationOnScreen writes the parent's screen X
        // and Y into the array.
        int[] coordinates = new int[]{0, (int)view.getY()};
        ((View)view.getParent()).getLocationOnScreen(coordinates);
        return coordinates[1];
    }

    private int clamp(int value, int max, int min) {
        return Math.min(Math.max(value, min), max);
    }

    private void hideBubble() {
        // Kept in a field so a new touch can cancel the fade; the pivot at the bubble's
        // bottom-right corner makes it shrink toward that corner.
        hideAnimator = new AnimatorSet();
        bubbleContainer.setPivotX(bubbleContainer.getWidth());
        bubbleContainer.setPivotY(bubbleContainer.getHeight());
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(bubbleContainer, "scaleX", 1f, 0f).setDuration(100);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(bubbleContainer, "scaleY", 1f, 0f).setDuration(100);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(bubbleContainer, "alpha", 1f, 0f).setDuration(100);
        hideAnimator.playTogether(scaleX, scaleY, alpha);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Cancelling also hides the bubble, so onTouchEvent sees INVISIBLE right after
                // cancel and replays showBubble.
                bubbleContainer.setVisibility(View.INVISIBLE);
                hideAnimator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                bubbleContainer.setVisibility(View.INVISIBLE);
                hideAnimator = null;
            }
        });
        hideAnimator.start();
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(Layouts.fastscroller, this);
        handleView = findViewById(Ids.ibFastscrollerHandle);
        bubbleContainer = (RelativeLayout) findViewById(Ids.rlBubbleContainer);
        bubbleText = (TextView) findViewById(Ids.tvLetter);
        // Starts hidden; only a drag shows it.
        bubbleContainer.setVisibility(View.INVISIBLE);
        touchPoint = new Point();
    }

    private void showBubble() {
        AnimatorSet animatorSet = new AnimatorSet();
        bubbleContainer.setPivotX(handleView.getWidth());
        bubbleContainer.setPivotY(handleView.getHeight());
        bubbleContainer.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(bubbleContainer, "scaleX", 0f, 1f).setDuration(100);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(bubbleContainer, "scaleY", 0f, 1f).setDuration(100);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(bubbleContainer, "alpha", 0f, 1f).setDuration(100);
        animatorSet.playTogether(scaleX, scaleY, alpha);
        animatorSet.start();
    }

    private void setPosition(float y) {
        // Example: trackHeight 1000, bubble 100, handle 50 and y 500 give position 0.5, so the
        // bubble top is 425 (half of 850) and the handle top is 475 (half of 950).
        float position = y / trackHeight;
        int bubbleHeight = bubbleContainer.getHeight();
        int handleHeight = handleView.getHeight();
        bubbleContainer.setY(clamp(0, trackHeight - bubbleHeight - handleHeight,
                                   (int)((trackHeight - bubbleHeight - handleHeight) * position)));
        handleView.setY(clamp(0, trackHeight - handleHeight, (int)((trackHeight - handleHeight) * position)));
    }

    private void setRecyclerViewPosition(MotionEvent event) {
        if (recyclerView != null) {
            // Without a section provider, a drag moves only the handle and bubble; the list is not
            // scrolled.
            if (sectionProvider == null) {
                return;
            }

            float fraction = getTouchFraction(event);
            int itemCount = recyclerView.getAdapter().getItemCount();
            // The target item is the same fraction of the adapter, kept within 0..itemCount-1: 200
            // items at fraction 0.25 scroll to position 50.
            int targetPos = clamp(0, itemCount - 1, (int)(itemCount * fraction));
            float y = clamp(0, getHeight() - handleView.getHeight(), fraction * (getHeight() -
                                                                                 handleView.getHeight()));
            // The bubble label comes from whichever child is laid out at the handle's Y in the
            // list's coordinates, not from targetPos; an empty label leaves the previous text in
            // place.
            View v = recyclerView.findChildViewUnder(0, y);
            if (v != null) {
                int pos = recyclerView.getChildLayoutPosition(v);
                String letter = sectionProvider.getSectionText(pos);
                if (!TextUtils.isEmpty(letter)) {
                    bubbleText.setText(letter);
                }
            }
            recyclerView.scrollToPosition(targetPos);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!isDragging) {
            // The handle follows the scrolled fraction: offset 150 with range 1300 and extent 1000
            // gives 150 / 300 = 0.5, so setPosition receives half of trackHeight.
            int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
            int verticalScrollExtent = recyclerView.computeVerticalScrollExtent();
            int verticalScrollRange = recyclerView.computeVerticalScrollRange();
            float offsetFraction = verticalScrollOffset / (float)(verticalScrollRange -
                                                                  verticalScrollExtent);
            setPosition(trackHeight * offsetFraction);
        }
    }

    public void setRecyclerView(RecyclerView recyclerView, SectionTextProvider sectionProvider) {
        this.recyclerView = recyclerView;
        this.sectionProvider = sectionProvider;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (getHandler() != null) {
            // Drops a pending hide so it cannot run after the view leaves the window.
            getHandler().removeCallbacks(hideRunnable);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        trackHeight = h;
        touchBounds = new Rect(getWidth() / 2, 0, getWidth(), getHeight());
        touchRegion.set(touchBounds);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Asks parents not to intercept the rest of this gesture, so a scrolling parent cannot
        // take over a drag.
        requestDisallowInterceptTouchEvent(true);
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            touchPoint.x = (int)event.getX();
            touchPoint.y = (int)event.getY();
            if (touchRegion.contains(touchPoint.x, touchPoint.y)) {
                isDragging = true;
                setPosition(event.getY());
                // A fade started by an earlier release is cancelled and any pending hide is
                // removed, so the bubble stays up for the whole drag.
                if (hideAnimator != null) {
                    hideAnimator.cancel();
                }
                getHandler().removeCallbacks(hideRunnable);
                // After cancel the bubble is INVISIBLE again, so showBubble restarts the grow
                // animation; during an ongoing drag it is VISIBLE and this step is skipped.
                if (bubbleContainer.getVisibility() == View.INVISIBLE) {
                    showBubble();
                }
                setRecyclerViewPosition(event);
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP ||
                   event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Any UP or CANCEL ends the drag and schedules the hide, even for a gesture that began
            // outside the touch region, and the event is consumed.
            isDragging = false;
            getHandler().postDelayed(hideRunnable, 500);
            return true;
        }
        // A DOWN or MOVE outside the region, and any other action, falls through to LinearLayout's
        // handling.
        return super.onTouchEvent(event);
    }

    private class HideBubbleRunnable implements Runnable {
        @Override
        public void run() {
            hideBubble();
        }
    }
}
