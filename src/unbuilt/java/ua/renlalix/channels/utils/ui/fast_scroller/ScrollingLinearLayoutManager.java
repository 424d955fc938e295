/*
 * Gives smooth scrolls in a linear list a duration that grows with the estimated distance to the
 * target item, with a fixed cap for long jumps. smoothScrollToPosition estimates the distance in
 * pixels from the first child's height and position, then hands it to a PositionSmoothScroller
 * that shares the time out over each scroll step in proportion to its length.
 */
package ua.renlalix.channels.utils.ui.fast_scroller;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollingLinearLayoutManager extends LinearLayoutManager {
    private final int maxDuration;

    public ScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int maxDuration) {
        super(context, orientation, reverseLayout);
        this.maxDuration = maxDuration;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // With no children there is no row height to estimate from, so the default smooth scroll
        // is used.
        if (recyclerView.getChildCount() == 0) {
            super.smoothScrollToPosition(recyclerView, state, position);
            return;
        }
        final int height = recyclerView.getChildAt(0).getHeight();
        // Treats every row as tall as the first child: height 100, with the first child at
        // position 5 and the target at 25, gives 2000 px. When the target is that child, the
        // distance is its vertical offset within the list.
        int anHeight = Math.abs((recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0)) - position) * height);
        if (anHeight == 0) anHeight = (int) Math.abs(recyclerView.getChildAt(0).getY());

        PositionSmoothScroller linearSmoothScroller = new PositionSmoothScroller(recyclerView.getContext(), anHeight, maxDuration);
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    // Scales the scroll duration to the estimated distance to the target position
    private class PositionSmoothScroller extends LinearSmoothScroller {
        private final float referenceDistance;
        private final float referenceDuration;

        public PositionSmoothScroller(Context context, int referenceDistance, int maxYDuration) {
            super(context);
            this.referenceDistance = referenceDistance;

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            float speedPerPixel = calculateSpeedPerPixel(metrics);

            // Under 10000 px, the duration is what LinearSmoothScroller's per-pixel speed gives
            // for the whole distance; at or above that, the caller's maxDuration is used.
            this.referenceDuration = referenceDistance < 10000 ? (int) (Math.abs(referenceDistance) * speedPerPixel) : maxYDuration;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return ScrollingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            // Each step gets its share of the reference duration: 2000 px over 500 ms gives a 400
            // px step 100 ms.
            float proportion = dx / referenceDistance;
            return (int) (referenceDuration * proportion);
        }

    }
}
