/*
 * Draws a frame of width rectangleWidth with its left edge at xValue and shades the areas on
 * either side with a translucent background fill. A touch moves the frame so it is centred under
 * the finger, clamped to the view's edges. Each touch or centerHandle call reports the new left
 * edge to an optional DragListener and then redraws.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ua.renlalix.pbthemes.ThemeUtilsPb;
import ua.renlalix.ap24.R;
import ua.renlalix.core.utils.DimensionUtils;

public final class TrainNavigationView extends View {

    private Paint strokePaint = new Paint();
    private Paint fillPaint = new Paint();
    /**
     * 3dp in pixels; half of it separates the stroke from the shading and also replaces a zero
     * left edge.
     */
    private float strokeWidth = DimensionUtils.dpToPx(3);
    private float xValue = strokeWidth / 2;
    private float halfWidth = strokeWidth / 2;

    public TrainNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStrokePaint();
    }

    private void initStrokePaint() {
        strokePaint.setColor(ThemeUtilsPb.getColorByAttr(getContext(), R.attr.pb_secondaryColor_attr));
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        initFillPaint();
    }

    private void initFillPaint() {
        fillPaint.setColor(ThemeUtilsPb.getColorByAttr(getContext(), R.attr.pb_backgroundColor_attr));
        fillPaint.setStyle(Paint.Style.FILL);
        // Alpha 180 of 255 keeps the shaded areas partly see-through.
        fillPaint.setAlpha(180);
    }

    public final void centerHandle() {
        // getWidth() / 2 is integer division: a 301 px view with a 100 px frame gives 150 - 50 =
        // 100.
        xValue = (getWidth() / 2) - rectangleWidth / 2;
        DragListener listener = dragListener;
        if (listener != null) {
            listener.onDrag(xValue);
        }
        invalidate();
    }

    public final DragListener getDragListener() {
        return dragListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {

            // The frame is inset by strokeWidth at top and bottom, and the shading stops half a
            // stroke short of each side of the frame.
            float rightBoundRect = xValue + rectangleWidth - halfWidth;
            float loftBoundRect = xValue;

            canvas.drawRect(loftBoundRect, strokeWidth, rightBoundRect, getHeight() - strokeWidth, strokePaint);

            canvas.drawRect(0f, 0f, loftBoundRect - halfWidth, getHeight(), fillPaint);
            canvas.drawRect(rightBoundRect + halfWidth, 0f, getWidth(), getHeight(), fillPaint);
        }
    }

    private float rectangleWidth = 1F;

    private DragListener dragListener;

    public final void setRectangleWidth(float width) {
        rectangleWidth = width;
        invalidate();
    }

    public final void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public final void setXValue(float value) {
        // Zero is stored as halfWidth, the same substitution onTouchEvent makes after notifying
        // its listener.
        xValue = value == 0f ? halfWidth : value;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event != null) {

            // rawX is a view-local coordinate, matching the bounds below that come from this view's own width.
            float rawX = event.getX();
            float leftBound = rectangleWidth / 2;
            float rightBound = getWidth() - rectangleWidth / 2;
            // With width 400 and rectangleWidth 100 the bounds are 50 and 350. A touch at 200
            // gives 150, a touch at 20 gives 0, and a touch at 380 gives 300.
            if (rawX < leftBound) {
                xValue = 0f;
            }
            else {
                if (rawX > rightBound) {
                    xValue = getWidth() - rectangleWidth;
                } else {
                    xValue = rawX - leftBound;
                }
            }

            DragListener listener = dragListener;
            if (listener != null) {
                listener.onDrag(xValue);
            }

            // The listener receives 0 for a left-clamped touch, but the stored and drawn value is
            // halfWidth.
            if (xValue == 0f) {
                xValue = halfWidth;
            }
            invalidate();

        }

        // Returns true for every event, so this view keeps receiving the rest of the gesture.
        return true;
    }

    public interface DragListener {
        void onDrag(float n);
    }
}
