/*
 * Draws a dashed divider out of child views. Each measure pass clears the children and adds as
 * many fixed-width, spaced segments as fit the width, with rounded outer ends. Segment color comes
 * from a theme attribute, and the three sizes come from fixed dp values converted once in the
 * constructor.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ui.theme.utils.ResourceCompat;

import ua.renlalix.ap24.R;
import ua.renlalix.core.utils.DimensionUtils;

public final class ViewRepeatLine extends LinearLayout {
    private final float spacing;
    private final float lineWidth;
    private final float cornerRadius;

    public ViewRepeatLine(Context context) {
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public ViewRepeatLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public ViewRepeatLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.spacing = DimensionUtils.dpToPx(4);
        this.lineWidth = DimensionUtils.dpToPx(3);
        this.cornerRadius = DimensionUtils.dpToPx(8);
    }

    public ViewRepeatLine(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final ShapeDrawable createRoundedDrawable(RoundRectShape shape, int color) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        Paint paint = shapeDrawable.getPaint();
        paint.setColor(color);
        return shapeDrawable;
    }

    /**
     * Every segment after the first gets a left margin of spacing. The first gets a rounded-left
     * drawable, the last a rounded-right one, and the rest a plain color. With a single segment
     * both flags are true and the first branch wins, so only its left side is rounded.
     */
    private final void addLine(int width, int height, int color, boolean isFirst, boolean isLast) {
        View line = new View(this.getContext());
        LayoutParams params = new LayoutParams(width, height);
        if (!isFirst) {
            params.leftMargin = (int)this.spacing;
        }

        line.setLayoutParams(params);
        float radius;
        if (isFirst) {
            // First segment is rounded on its left side
            radius = this.cornerRadius;
            // RoundRectShape takes x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so the nonzero pairs here are top-left and bottom-left.
            line.setBackground(this.createRoundedDrawable(new RoundRectShape(new float[]{radius, radius, 0.0F, 0.0F, 0.0F, 0.0F, radius, radius}, null, null), color));
        } else if (!isLast) {
            line.setBackgroundColor(color);
        } else {
            // Last segment is rounded on its right side
            radius = this.cornerRadius;
            line.setBackground(this.createRoundedDrawable(new RoundRectShape(new float[]{0.0F, 0.0F, radius, radius, radius, radius, 0.0F, 0.0F}, null, null), color));
        }

        this.addView(line);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int color = ResourceCompat.getColorFromAttr(this.getContext(), R.attr.pb_dividerColor_attr);
        // getDefaultSize uses the spec size under AT_MOST or EXACTLY and the suggested minimum
        // when unspecified, which can leave a width of 0 and no segments.
        int width = getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(this.getSuggestedMinimumHeight(), heightMeasureSpec);
        // Each segment takes lineWidth plus spacing. With lineWidth 6 and spacing 8 pixels, a
        // 100-pixel width gives (int)(100/14) = 7 segments, using 7*6 + 6*8 = 90 pixels.
        int count = (int)((float)width / (this.lineWidth + this.spacing));
        this.removeAllViews();

        // Rebuilds as many segments as fit into the measured width
        for(int index = 0; index < count; ++index) {
            boolean isLast = index == count - 1;
            boolean isFirst = index == 0;
            this.addLine((int)this.lineWidth, height, color, isFirst, isLast);
        }

        // Runs after the children are rebuilt, so the layout measures the new segments and sets
        // its own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
