/*
 * Turns a vertical LinearLayout into a pull-down panel whose header is hidden above the top by a
 * negative top margin and revealed by dragging down or tapping. Every touch goes first to a lazily
 * built GestureDetector. Its scroll callback moves the margin with the finger, and its tap
 * callback toggles expand and animates the margin between -offset and 0. dispatchTouchEvent then
 * decides whether the parent may intercept and, when a collapsed drag ends, animates the header
 * back up. The shared state is translationY, offset and the expand and onTap flags; offset is set
 * only after a posted read of the first child's height.
 */
package ua.renlalix.ap24v6.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.core.utils.ViewUtils;

public final class SlidingDownLinearLayout extends LinearLayout {

    private boolean expand;
    private int offset;
    private boolean onTap;
    /**
     * Run whenever the header reaches 0 during a drag or is tapped open; defaults to the shared
     * no-op.
     */
    private Function0<Unit> slidingDownExpandAction = EmptyAction.instance;
    private float touchStartY;
    /**
     * Current top margin of the header in pixels. It is -1 until the posted setup in the
     * constructor sets it to -offset, and is then kept within -offset..0.
     */
    private int translationY = -1;
    /**
     * Lazily created map from view id to found view, shared by every findCachedView call.
     */
    private HashMap viewCache;


    /**
     * Created on the first touch, when getDetector first reads it.
     */
    private final Lazy<GestureDetector> detector;

    private final GestureDetector getDetector() {
        return this.detector.getValue();
    }

    /**
     * Looks the id up in the cache first; a miss calls findViewById and stores the result. A
     * stored null is searched again on the next call, because get returns null for it too.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final boolean isExpand() {
        return this.expand;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final boolean getOnTap() {
        return this.onTap;
    }

    public final Function0<Unit> getSlidingDownExpandAction() {
        return this.slidingDownExpandAction;
    }

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            setOnTap(false);
            // Once expanded, scrolling no longer moves the header; it only runs the expand action
            // and reports the event as unhandled.
            if (isExpand()) {
                getSlidingDownExpandAction().invoke();
                return false;
            }
            // distanceY is the previous y minus the current y, so a downward drag is negative and
            // reduces the hidden amount: with offset 200, translationY -200 and distanceY -50, the
            // margin becomes -150.
            translationY = translationY - (int) distanceY;
            // Keep the header between fully hidden (-offset) and fully shown (0)
            if (translationY > 0) {
                translationY = 0;
            }
            if (translationY < -getOffset()) {
                translationY = -getOffset();
            }
            // Reaching 0 runs the expand action but leaves expand false, and each further scroll
            // that ends clamped at 0 runs it again.
            if (translationY == 0) {
                getSlidingDownExpandAction().invoke();
            }
            LinearLayout header = (LinearLayout) findCachedView(ViewIds.header);
            // Mask 13: only the top margin is passed, the other margins keep their defaults
            ViewUtils.setMargins$default(header, 0, translationY, 0, 0, 13, null);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // Marks the gesture as a tap so that the ACTION_UP branch of dispatchTouchEvent, which
            // runs after the detector, does not start a second animation.
            setOnTap(true);
            setExpand(!isExpand());
            // The action runs only when the tap opens the panel, not when it closes it.
            if (isExpand()) {
                getSlidingDownExpandAction().invoke();
            }
            LinearLayout header = (LinearLayout) findCachedView(ViewIds.header);
            Animator animator;
            if (isExpand()) {
                animator = SlidingAnimations.createSlideAnimator(header, -getOffset(), 0);
            } else {
                animator = SlidingAnimations.createSlideAnimator(header, 0, -getOffset());
            }
            // A null animator is skipped, leaving the header where it is.
            if (animator != null) {
                animator.start();
            }
            return true;
        }
    };

    

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The detector sees every event before the intercept logic runs, so onSingleTapUp has
        // already set onTap by the time the ACTION_UP check below is reached.
        getDetector().onTouchEvent(motionEvent);
        // While collapsed, a drag below the
        // start point stops the parent from intercepting so the header can be pulled down. Upward
        // drags, release, and any touch while expanded give interception back.
        if (!this.expand) {
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                this.touchStartY = motionEvent.getY();
            } else if (action == MotionEvent.ACTION_UP) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else if (action == MotionEvent.ACTION_MOVE) {
                getParent().requestDisallowInterceptTouchEvent(this.touchStartY < motionEvent.getY());
            }
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        // A collapsed drag that ends short of expanding slides back, decelerating, from the
        // current margin to fully hidden. The end listener then resyncs translationY so the next
        // drag starts from -offset.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && !this.expand && !this.onTap) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.header);
            Animator animator = SlidingAnimations.createSlideAnimator(linearLayout, this.translationY, -this.offset);
            if (animator != null) {
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        translationY = -getOffset();
                    }
                });
                animator.start();
            }
        }
        // Returning true without calling super reports every event as handled and does not
        // dispatch it to child views.
        return true;
    }

    public final void setExpand(boolean expand) {
        this.expand = expand;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setOnTap(boolean onTap) {
        this.onTap = onTap;
    }

    public final void setSlidingDownExpandAction(Function0<Unit> action) {
        this.slidingDownExpandAction = action;
    }

    public SlidingDownLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.detector = LazyKt.lazy(new Function0<GestureDetector>() {
            @Override
            public GestureDetector invoke() {
                return new GestureDetector(context, gestureListener);
            }
        });
        setOrientation(LinearLayout.VERTICAL);
        // Deferred with post because in the constructor the children are not yet added or
        // measured, so getChildAt(0) could not supply a height.
        post(new Runnable() {
            @Override
            public void run() {
                View firstChild = getChildAt(0);
                // The first child's height becomes the distance the header is hidden by; a 200 px
                // child gives offset 200 and a starting margin of -200.
                setOffset(firstChild.getHeight());
                translationY = -getOffset();
                LinearLayout header = (LinearLayout) findCachedView(ViewIds.header);
                ViewUtils.setMargins$default(header, 0, translationY, 0, 0, 13, null);
            }
        });
    }

    public SlidingDownLinearLayout(Context context, AttributeSet attributeSet, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 of defaultsMask replaces the attribute set with null; mask 2 gives (context,
        // null).
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet);
    }
}
