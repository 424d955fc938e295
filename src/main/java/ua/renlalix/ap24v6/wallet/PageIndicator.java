/*
 * Draws a row of page dots plus one highlighted dot, and moves the highlight to the dot of the
 * page selected in a ViewPager. setViewPager registers a page listener that calls setCurrentItem,
 * which copies the chosen dot's coordinates into the highlighted dot, and then requests a redraw.
 * onDraw paints the highlight last, so it covers the dot beneath it.
 */
package ua.renlalix.ap24v6.wallet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ua.renlalix.core.utils.DimensionUtils;

public final class PageIndicator extends View {
    /**
     * Starts empty; setCurrentItem indexes straight into it.
     */
    private List<Dot> dots;
    /**
     * When null, setCurrentItem moves nothing and onDraw draws no highlight.
     */
    private Dot highlightedDot;

    public PageIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        DimensionUtils.dp(8);
        dots = CollectionsKt.emptyList();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (Dot dot : dots) {
            dot.draw(canvas);
        }
        Dot dot = highlightedDot;
        if (dot != null) {
            dot.draw(canvas);
        }
    }

    /**
     * The index must lie within the dots list, or get throws; only the highlight moves.
     */
    public final void setCurrentItem(int i) {
        Dot dot = dots.get(i);
        Dot dot2 = highlightedDot;
        if (dot2 != null) {
            dot2.setPosition(dot.getX(), dot.getY());
        }
    }

    public final void setViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pageNumber) {
                // Page numbers outside the dots list are ignored, so, for example, with no dots
                // every page change is dropped instead of throwing.
                if (pageNumber < 0 || pageNumber >= dots.size()) {
                    return;
                }
                setCurrentItem(pageNumber);
                // invalidate schedules onDraw so the moved highlight appears.
                invalidate();
            }
        });
    }

    /**
     * A single circle with its own centre, radius and paint.
     */
    public static final class Dot {
        private float radius;
        private Paint paint;
        private float x;
        private float y;

        public final float getX() {
            return this.x;
        }

        public final float getY() {
            return this.y;
        }

        public final void setPosition(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public final void draw(Canvas canvas) {
            canvas.drawCircle(this.x, this.y, this.radius, this.paint);
        }
    }
}
