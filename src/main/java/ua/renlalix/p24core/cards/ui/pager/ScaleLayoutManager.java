package ua.renlalix.p24core.cards.ui.pager;

import android.view.View;

public class ScaleLayoutManager extends ViewPagerLayoutManager {
    public int extraOffset;
    public float minScale;
    public float distanceFactor;

    @Override
    public final float getDistanceRatio() {
        // A zero factor yields Float.MAX_VALUE rather than float infinity. A factor of 0.5 gives
        // 2.
        if (this.distanceFactor == 0.0f) {
            return Float.MAX_VALUE;
        }
        return 1 / distanceFactor;
    }

    /** The move speed: a scroll of d px moves the items by d * distanceRatio px. */
    @Override
    public final void setDistanceRatio(float distanceRatio) {
        this.distanceFactor = 1 / distanceRatio;
    }

    @Override
    public final float getMaxVisibleOffset() {
        return extraOffset + decoratedMeasurement;
    }

    @Override
    public final void transformItem(View view, float itemPositionToCenterDiff) {
        float currentDiff = Math.abs(itemPositionToCenterDiff + mainAxisOffset - mainAxisOffset);
        // Fraction of one item size away from the center, capped at 1
        float shrinkRatio = Math.min(currentDiff, decoratedMeasurement) / decoratedMeasurement;
        // With minScale 0.8, half an item off center gives 1 - 0.2*0.5 = 0.9. One item or more
        // gives 0.8.
        float shrinkDistance = (1.0f - minScale) * shrinkRatio;
        view.setScaleX(1.0f - shrinkDistance);
        view.setScaleY(1.0f - shrinkDistance);
    }
}
