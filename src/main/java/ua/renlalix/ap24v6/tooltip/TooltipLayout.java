/*
 * Immutable holder for a tooltip's width, height, float offset and bounding rectangle, all fixed
 * at construction.
 */
package ua.renlalix.ap24v6.tooltip;

import android.graphics.RectF;

public final class TooltipLayout {
    public final int width;
    public final int height;
    public final float offset;
    public final RectF bounds;

    public TooltipLayout(final int width, final int height, final float offset, final RectF bounds) {
        this.width = width;
        this.height = height;
        this.offset = offset;
        this.bounds = bounds;
    }
}
