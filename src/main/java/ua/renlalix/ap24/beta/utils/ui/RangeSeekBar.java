package ua.renlalix.ap24.beta.utils.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar for choosing a range between an absolute minimum and maximum: two thumbs, dragged by
 * touch in steps, with the chosen values written above them.
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T extends Number> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<T> bar, T minValue, T maxValue);
    }

    /** The absolute range and the step of the thumbs (null: no steps). */
    protected T minValue;
    protected T maxValue;
    protected T step;

    private double selectedMin;
    private double selectedMax;
    private boolean draggingMax;
    private OnRangeSeekBarChangeListener<T> listener;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float padding;

    public RangeSeekBar(Context context) {
        super(context);
        thumbRadius = dp(10);
        padding = dp(16);
        linePaint.setColor(0xFFBDBDBD);
        linePaint.setStrokeWidth(dp(2));
        rangePaint.setColor(0xFF8BC34A);
        rangePaint.setStrokeWidth(dp(4));
        textPaint.setColor(0xFF212121);
        textPaint.setTextSize(dp(12));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The absolute range; both thumbs move to its ends. */
    public void setValues(T min, T max) {
        minValue = min;
        maxValue = max;
        selectedMin = min.doubleValue();
        selectedMax = max.doubleValue();
        invalidate();
    }

    public T getAbsoluteMinValue() {
        return minValue;
    }

    public T getAbsoluteMaxValue() {
        return maxValue;
    }

    public T getSelectedMinValue() {
        return toT(selectedMin);
    }

    public T getSelectedMaxValue() {
        return toT(selectedMax);
    }

    public void setSelectedMinValue(T value) {
        selectedMin = Math.max(minValue.doubleValue(), Math.min(value.doubleValue(), selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        selectedMax = Math.min(maxValue.doubleValue(), Math.max(value.doubleValue(), selectedMin));
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    /** The text of a value above its thumb. */
    protected String formatTime(T value) {
        return String.valueOf(value);
    }

    @SuppressWarnings("unchecked")
    private T toT(double value) {
        if (minValue instanceof Long) return (T) Long.valueOf(Math.round(value));
        if (minValue instanceof Integer) return (T) Integer.valueOf((int) Math.round(value));
        if (minValue instanceof Float) return (T) Float.valueOf((float) value);
        return (T) Double.valueOf(value);
    }

    private double span() {
        return maxValue.doubleValue() - minValue.doubleValue();
    }

    private float toX(double value) {
        double span = span();
        float width = getWidth() - 2 * padding;
        return padding + (span <= 0 ? 0 : (float) ((value - minValue.doubleValue()) / span * width));
    }

    private double toValue(float x) {
        float width = getWidth() - 2 * padding;
        double ratio = width <= 0 ? 0 : Math.max(0, Math.min(1, (x - padding) / width));
        double value = minValue.doubleValue() + ratio * span();
        if (step != null && step.doubleValue() > 0) {
            value = minValue.doubleValue() + Math.round((value - minValue.doubleValue()) / step.doubleValue()) * step.doubleValue();
        }
        return Math.max(minValue.doubleValue(), Math.min(maxValue.doubleValue(), value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2 + textPaint.getTextSize() * 2 + padding);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (minValue == null || maxValue == null) return;
        float y = getHeight() - thumbRadius - padding / 2;
        canvas.drawLine(padding, y, getWidth() - padding, y, linePaint);
        float left = toX(selectedMin);
        float right = toX(selectedMax);
        canvas.drawLine(left, y, right, y, rangePaint);
        canvas.drawCircle(left, y, thumbRadius, rangePaint);
        canvas.drawCircle(right, y, thumbRadius, rangePaint);
        float textY = y - thumbRadius - textPaint.getTextSize() / 2;
        canvas.drawText(formatTime(getSelectedMinValue()), left, textY, textPaint);
        canvas.drawText(formatTime(getSelectedMaxValue()), right, textY, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (minValue == null || maxValue == null || !isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                draggingMax = Math.abs(event.getX() - toX(selectedMax)) < Math.abs(event.getX() - toX(selectedMin))
                        || (selectedMax == selectedMin && event.getX() > toX(selectedMax));
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb follows the touch at once
            case MotionEvent.ACTION_MOVE:
                double value = toValue(event.getX());
                if (draggingMax) {
                    selectedMax = Math.max(value, selectedMin);
                } else {
                    selectedMin = Math.min(value, selectedMax);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                return true;
            default:
                return false;
        }
    }
}
