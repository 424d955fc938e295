package ua.renlalix.p24core.cards.ui.pager;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;


import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items of a list out in one row (or column) like the pages of a pager: the item at the
 * scroll offset sits in the middle, its neighbours follow at one item size plus itemSpacing, and
 * each child is handed to transformItem with its distance from the middle (for scaling and the
 * like). Scrolling moves the offset by the scrolled distance divided by getDistanceRatio.
 */
public abstract class ViewPagerLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public SparseArray<View> positionCache = new SparseArray<>();
    public boolean infiniteLoop;
    public boolean smoothScrollbar;
    public boolean recycleChildrenOnDetach;
    public int pendingScrollPosition = -1;
    public SavedState pendingSavedState;
    public int minPosition = -1;
    public int maxPosition = Integer.MAX_VALUE;
    public int itemSpacing;
    public float scaleRatio = 1f;

    /** Main-axis size of an item with its decorations and margins; set on each layout. */
    protected int decoratedMeasurement;
    protected int decoratedMeasurementInOther;
    /** Where the middle item starts on the main and the other axis. */
    protected int mainAxisOffset;
    protected int otherAxisOffset;
    /** The scroll offset in px; item i sits in the middle at i * getInterval(). */
    protected float offset;

    private int orientation = HORIZONTAL;
    private boolean reverseLayout;
    private float distanceRatio = 1f;
    private PagerOrientationHelper orientationHelper = new HorizontalLayoutHelper(this);

    /** The offset past which an item is no longer laid out. */
    public abstract float getMaxVisibleOffset();

    /** Gives [view] its look at [itemPositionToCenterDiff] px from the middle. */
    public abstract void transformItem(View view, float itemPositionToCenterDiff);

    public float getDistanceRatio() {
        return distanceRatio;
    }

    public void setDistanceRatio(float distanceRatio) {
        this.distanceRatio = distanceRatio;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        assertNotInLayoutOrScroll(null);
        if (orientation == this.orientation) return;
        this.orientation = orientation;
        orientationHelper = orientation == HORIZONTAL ? new HorizontalLayoutHelper(this) : new VerticalLayoutHelper(this);
        removeAllViews();
    }

    public boolean getReverseLayout() {
        return reverseLayout;
    }

    public void setReverseLayout(boolean reverseLayout) {
        assertNotInLayoutOrScroll(null);
        if (reverseLayout == this.reverseLayout) return;
        this.reverseLayout = reverseLayout;
        removeAllViews();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    protected float getInterval() {
        return decoratedMeasurement + itemSpacing;
    }

    /** The item nearest to the middle. */
    public int getCurrentPosition() {
        if (getItemCount() == 0) return 0;
        int position = Math.round(offset / getInterval());
        return Math.max(0, Math.min(getItemCount() - 1, position));
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        View scrap = recycler.getViewForPosition(0);
        measureChildWithMargins(scrap, 0, 0);
        decoratedMeasurement = orientationHelper.P(scrap);
        decoratedMeasurementInOther = orientationHelper.Q(scrap);
        mainAxisOffset = (orientationHelper.S() - decoratedMeasurement) / 2;
        otherAxisOffset = (orientationHelper.T() - decoratedMeasurementInOther) / 2;
        removeAndRecycleView(scrap, recycler);

        if (pendingSavedState != null) {
            reverseLayout = pendingSavedState.reverseLayout;
            offset = pendingSavedState.position * getInterval();
            pendingSavedState = null;
        }
        if (pendingScrollPosition != -1) {
            offset = pendingScrollPosition * getInterval();
            pendingScrollPosition = -1;
        }
        offset = Math.max(0, Math.min(offset, (state.getItemCount() - 1) * getInterval()));
        layoutItems(recycler);
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        positionCache.clear();
        int count = getItemCount();
        float interval = getInterval();
        int start = Math.max(0, Math.max(minPosition, (int) Math.floor((offset - getMaxVisibleOffset()) / interval)));
        int end = Math.min(count - 1, Math.min(maxPosition, (int) Math.ceil((offset + getMaxVisibleOffset()) / interval)));
        for (int i = start; i <= end; i++) {
            float diff = i * interval - offset;
            if (reverseLayout) diff = -diff;
            View view = recycler.getViewForPosition(i);
            measureChildWithMargins(view, 0, 0);
            addView(view);
            int main = (int) (mainAxisOffset + diff);
            if (orientation == HORIZONTAL) {
                layoutDecoratedWithMargins(view, main, otherAxisOffset,
                        main + decoratedMeasurement, otherAxisOffset + decoratedMeasurementInOther);
            } else {
                layoutDecoratedWithMargins(view, otherAxisOffset, main,
                        otherAxisOffset + decoratedMeasurementInOther, main + decoratedMeasurement);
            }
            transformItem(view, diff);
            positionCache.put(i, view);
        }
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || delta == 0) return 0;
        float ratio = getDistanceRatio();
        float wanted = (reverseLayout ? -delta : delta) / ratio;
        float max = (getItemCount() - 1) * getInterval();
        float target = Math.max(0, Math.min(max, offset + wanted));
        float moved = target - offset;
        offset = target;
        layoutItems(recycler);
        int consumed = Math.round(moved * ratio);
        return reverseLayout ? -consumed : consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == HORIZONTAL ? scrollBy(dx, recycler) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == VERTICAL ? scrollBy(dy, recycler) : 0;
    }

    @Override
    public void scrollToPosition(int position) {
        pendingScrollPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        float direction = targetPosition * getInterval() < offset ? -1f : 1f;
        if (reverseLayout) direction = -direction;
        return orientation == HORIZONTAL ? new PointF(direction, 0f) : new PointF(0f, direction);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (recycleChildrenOnDetach) {
            removeAndRecycleAllViews(recycler);
            recycler.clear();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState();
        state.position = getCurrentPosition();
        state.offset = offset;
        state.reverseLayout = reverseLayout;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            pendingSavedState = (SavedState) state;
            requestLayout();
        }
    }

    /** The position, offset and direction of the pager, kept over a configuration change. */
    public static class SavedState implements Parcelable {
        public int position;
        public float offset;
        public boolean reverseLayout;

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        // SavedStateCreator reads these back in the same order.
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(position);
            dest.writeFloat(offset);
            dest.writeInt(reverseLayout ? 1 : 0);
        }
    }
}
