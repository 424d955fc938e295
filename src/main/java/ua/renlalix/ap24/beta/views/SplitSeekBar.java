/*
 * Draws a horizontal bar showing amounts against a maximum: a debit segment, a limit marker and a
 * draggable thumb, each placed at width × amount / max. The constructors set defaults and paints,
 * then register a one-shot global layout listener. Once the view has a size, that listener fixes
 * the vertical center, the thumb's x bounds and the ValueRange mappings. onDraw lays down the full
 * track, then TrackDrawer paints the debit, limit and thumb, and ThumbDrawer clamps the thumb each
 * time. When touch is enabled, it moves the thumb, and each clamp reports a step index to the
 * PositionListener unless touchUp is set.
 */
package ua.renlalix.ap24.beta.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import lib.ui.theme.ResourceCompat;

import ua.renlalix.ap24.beta.utils.DensityUtils;
import ua.renlalix.ap24.beta.AttrIds;
import ua.renlalix.ap24.beta.StyleableIds;

public class SplitSeekBar extends View {

    private Paint thumbLinePaint;
    private Paint blockPaint;
    private Paint trackPaint;

    /**
     * Half the thumb size; it sets the half-height of the debit and limit tick marks, not the
     * thumb circle.
     */
    private float thumbRadius;
    private int blockColor;
    private int thumbLineColor;
    private int trackColor;
    private int thumbColor;
    private ThumbDrawer thumb;
    private TrackDrawer track;
    private float thumbSize;
    /**
     * Equal to thumbSize; the thumb's x range is inset by this much from each edge.
     */
    private float thumbOffset;
    private ValueRange startRange;
    private ValueRange endRange;
    /**
     * The x of the limit, width × currentLimit / max; the thumb is never clamped to the left of
     * it.
     */
    private float leftPadding;
    private Paint thumbPaint;
    private float maxX;
    private float minX;
    private float centerY;
    private int max;
    private int currentLimit;
    private int currentDebit;
    private PositionListener positionListener;
    /**
     * Reported positions run from 0 to max / step, using integer division: 100000 / 10 = 10000.
     */
    private int step;
    private int targetPosition;
    private float lineHeight;
    private Canvas canvas;
    /**
     * True after a finger lift or a call to setThumbPosition; while it is true, thumb clamps do
     * not notify the listener.
     */
    private boolean touchUp;
    private float linePadding;

    /**
     * When false, touches are ignored and the thumb is drawn at the limit position.
     */
    private boolean touchEnabled;

    /**
     * Without an AttributeSet, readAttributes is not called, so the colors stay 0 (transparent)
     * and thumbSize, minX and thumbOffset stay 0.
     */
    public SplitSeekBar(Context context) {
        super(context);
        // These defaults place the limit at 20% and the debit at 12.5% of the width.
        max = 100000;
        thumbLinePaint = new Paint();
        trackPaint = new Paint();
        blockPaint = new Paint();
        thumbPaint = new Paint();
        step = 10;
        currentDebit = 12500;
        currentLimit = 20000;
        leftPadding = 0;
        centerY = 0;
        targetPosition = 0;
        lineHeight = DensityUtils.dpToPx(4, getContext());
        touchUp = false;
        linePadding = DensityUtils.dpToPx(4, getContext());
        touchEnabled = false;
        initPaints();
    }

    public SplitSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        max = 100000;
        thumbLinePaint = new Paint();
        trackPaint = new Paint();
        blockPaint = new Paint();
        thumbPaint = new Paint();
        step = 10;
        currentDebit = 12500;
        currentLimit = 20000;
        leftPadding = 0;
        centerY = 0;
        targetPosition = 0;
        // Overwritten by readAttributes, whose default line height is 2 dp.
        lineHeight = DensityUtils.dpToPx(4, getContext());
        touchUp = false;
        linePadding = DensityUtils.dpToPx(4, getContext());
        touchEnabled = false;
        readAttributes(attrs);
        initPaints();
    }

    public SplitSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        max = 100000;
        thumbLinePaint = new Paint();
        trackPaint = new Paint();
        blockPaint = new Paint();
        thumbPaint = new Paint();
        step = 10;
        currentDebit = 12500;
        currentLimit = 20000;
        leftPadding = 0;
        centerY = 0;
        targetPosition = 0;
        lineHeight = DensityUtils.dpToPx(4, getContext());
        touchUp = false;
        linePadding = DensityUtils.dpToPx(4, getContext());
        touchEnabled = false;
        readAttributes(attrs);
        initPaints();

    }

    /**
     * Maps an x position through startRange to an index from 0 to max / step, truncated by the int
     * cast. For example, width 1000 and thumbSize 30 give minX 30 and maxX 970, and x 500 maps to
     * 10000 × 470 / 940 = 5000.
     */
    private void updateThumb(float rawThumbSeekedPos) {
        if (positionListener != null) {
            int pos = (int) startRange.map(rawThumbSeekedPos);
            if (!touchUp) {
                positionListener.onPositionChanged(pos);
            }
        }
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleableIds.SplitSeekBar);
            blockColor = attributes.getColor(StyleableIds.SplitSeekBar_colorBlockLine, ResourceCompat.resolveColor(getContext(), AttrIds.pb_warningColor_attr));
            thumbLineColor = attributes.getColor(StyleableIds.SplitSeekBar_colorThumbLine, ResourceCompat.resolveColor(getContext(), AttrIds.pb_primaryColor_attr));
            trackColor = attributes.getColor(StyleableIds.SplitSeekBar_colorTrack, ResourceCompat.resolveColor(getContext(), AttrIds.pb_labelTextColor_attr));
            thumbColor = attributes.getColor(StyleableIds.SplitSeekBar_colorThumbDrawable, ResourceCompat.resolveColor(getContext(), AttrIds.pb_primaryColor_attr));
            lineHeight = attributes.getDimensionPixelOffset(StyleableIds.SplitSeekBar_heightLine, (int) DensityUtils.dpToPx(2, getContext()));
            thumbSize = attributes.getDimensionPixelOffset(StyleableIds.SplitSeekBar_sizeThumb, (int) DensityUtils.dpToPx(12, getContext()));
            thumbRadius = thumbSize / 2;
            thumbOffset = thumbSize;
            // Provisional; the layout listener sets minX again from thumbOffset.
            minX = thumbSize;
        }
    }

    /**
     * Needs the layout geometry, so only the layout listener calls it. startRange sends minX..maxX
     * to 0..max/step, and endRange sends 0..30 to minX..maxX + thumbOffset, the full width.
     */
    private void initRanges() {
        startRange = new ValueRange();
        endRange = new ValueRange();
        startRange.outMin = 0;
        startRange.outMax = max / step;
        startRange.inMax = minX;
        startRange.inMin = maxX;
        endRange.outMin = startRange.inMax;
        endRange.outMax = startRange.inMin + thumbOffset;
        endRange.inMax = 0;
        endRange.inMin = 30;
        // syncThumb ignores the mapped value and re-clamps the thumb where it is, which also
        // reports its position and invalidates.
        track.onValueChanged(endRange.map(1));
    }

    /**
     * Must follow readAttributes, because the paints and the ThumbDrawer take the colors and sizes
     * read there.
     */
    private void initPaints() {
        blockPaint.setColor(blockColor);
        blockPaint.setStrokeWidth(lineHeight);
        blockPaint.setAntiAlias(true);
        thumbLinePaint.setColor(thumbLineColor);
        thumbPaint.setColor(thumbColor);
        thumb = new ThumbDrawer(thumbSize, thumbPaint);
        thumbLinePaint.setStrokeWidth(lineHeight);
        thumbLinePaint.setAntiAlias(true);
        trackPaint.setColor(trackColor);
        trackPaint.setStrokeWidth(lineHeight);
        track = new TrackDrawer(thumb, blockPaint);
        addLayoutListener();
    }

    private void updatePosition() {
        // The × 100 / 100 cancels, so leftPadding is width × currentLimit / max. For example, a
        // limit of 20000 of 100000 on a 1000 px view gives diff 0.8 and leftPadding 200.
        float diff = (float) (max - currentLimit) / max;
        leftPadding = getMessearuWidthWithPadding() * ((1.0F - diff) * 100.0F) / 100.0F;
    }

    private void addLayoutListener() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so it runs once. setRange adds a fresh one and asks
                // for the layout that runs it.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);

                centerY = getHeight() / 2.0F;

                thumb.centerY = centerY;
                track.centerY = centerY;
                maxX = getWidth() - thumbOffset;
                minX = thumbOffset;
                track.setThumbMin(minX);
                track.setThumbMax(maxX);
                // A targetPosition of 0 puts the thumb at the right end, maxX.
                if (targetPosition == 0) {
                    thumb.positionX = maxX;
                } else {
                    thumb.positionX = mapToX(targetPosition);
                }
                initRanges();

                updatePosition();
            }
        });
    }

    float mapToX(int value) {
        return endRange.map(value);
    }

    /**
     * The doubles are truncated to int. It re-registers the layout listener and asks for layout,
     * so the bounds and mappings are rebuilt for the new max and step.
     */
    public void setRange(double max, double currentLimit, int currentDebit, int step, boolean touchEnabled) {
        this.max = (int) max;
        this.currentLimit = (int) currentLimit;
        this.currentDebit = currentDebit;
        this.step = step;
        this.touchEnabled = touchEnabled;
        addLayoutListener();
        requestLayout();
        invalidate();
    }

    public boolean isTouchUp() {
        return touchUp;
    }

    public int getCurrentLimit() {
        return currentLimit;
    }


    /**
     * Returns the measured width unchanged; every x position in this view is this width times a
     * fraction of max.
     */
    public float getMessearuWidthWithPadding() {
        return getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Kept so setThumbPosition knows the view has been drawn once.
        this.canvas = canvas;
        super.onDraw(canvas);
        // track.centerY stays 0 until the layout listener runs.
        float track_y = track.centerY;

        // The full track is drawn before drawTrack's layers so they paint over it.
        canvas.drawLine(linePadding, track_y, getMessearuWidthWithPadding() - linePadding, track_y, trackPaint);
        track.drawTrack(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            // Stops a scrolling parent from taking over the gesture while the thumb is dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchUp = false;
                track.setThumbValue(event.getX());
            }

            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                touchUp = false;
                track.setThumbValue(event.getX());
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                touchUp = true;
            }
        }
        // Returns true even when touch is disabled, so the view takes every gesture it receives.
        return true;
    }

    public void setCurrentDebit(int currentDebit) {
        this.currentDebit = currentDebit;
        invalidate();
    }

    public void setCurrentLimit(int currentLimit) {
        this.currentLimit = currentLimit;
        updatePosition();
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        updatePosition();
        invalidate();
    }

    /**
     * Only redraws; startRange keeps the old step until initRanges runs again.
     */
    public void setStep(int step) {
        this.step = step;
        invalidate();
    }

    /**
     * Does nothing until the first draw. It sets touchUp so the move is not reported, and places
     * the thumb at width × value / max before clamping. While touch is disabled, the next
     * drawThumb puts the thumb back at the limit.
     */
    public void setThumbPosition(int value) {
        if (canvas != null) {
            touchUp = true;
            float diff = (float) (max - value) / max;
            this.track.setThumbValue(getMessearuWidthWithPadding() * (1.0F - diff));
        }
    }

    public void setThumbPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    interface PositionListener {

        void onPositionChanged(int position);
    }

    class TrackDrawer {

        private ThumbDrawer thumb;
        private Paint paint;
        private float centerY;

        TrackDrawer(ThumbDrawer thumb, Paint paint) {
            this.thumb = thumb;
            this.paint = paint;
        }

        void drawTrack(Canvas canvas) {
            // The debit x is width × currentDebit / max; for example, 12500 of 100000 on 1000 px
            // gives 125.
            float debit = (1.0F - (float) (max - currentDebit) / max) * getMessearuWidthWithPadding();
            float diff = (float) (max - currentLimit) / max;
            float limit = getMessearuWidthWithPadding() * (1.0F - diff);
            // Left of the debit the line uses blockPaint. From the debit to the thumb, or to the
            // limit when touch is disabled, it uses thumbLinePaint.
            canvas.drawLine(linePadding, track.centerY, debit, track.centerY, paint);
            final float endPosition;
            if (touchEnabled) {
                endPosition = thumb.positionX;
            } else {
                endPosition = getMessearuWidthWithPadding() * (1.0F - diff);
            }
            canvas.drawLine(debit, track.centerY, endPosition, track.centerY, thumbLinePaint);
            // The tick marks span thumbRadius above and below the center; the limit tick is
            // skipped when the limit equals max.
            canvas.drawLine(debit, track.centerY - thumbRadius, debit, track.centerY + thumbRadius, paint);
            if (currentLimit < max) {
                canvas.drawLine(limit, track.centerY - thumbRadius, limit, track.centerY + thumbRadius, thumbLinePaint);
            }
            // The thumb is drawn last so it sits on top.
            thumb.drawThumb(canvas);
        }

        void setThumbValue(Float value) {
            thumb.clampPosition(value);
            invalidate();
        }

        void syncThumb() {
            setThumbValue(thumb.positionX);
        }

        public void setThumbMin(float minValueX) {
            thumb.minBound = minValueX;
        }

        public void setThumbMax(float maxValueX) {
            thumb.maxBound = maxValueX;
        }

        void onValueChanged(Float value) {
            syncThumb();
        }
    }

    // Linear mapping of a value from the [inMax, inMin] interval onto [outMin, outMax].
    public class ValueRange {

        float outMin;
        float outMax;
        float inMin;
        float inMax;

        public ValueRange() {
            outMin = 0;
            outMax = 0;
            inMin = 0;
            inMax = 100;
        }

        /**
         * For startRange with inMax 30, inMin 970, outMin 0 and outMax 10000, value 30 gives 0 and
         * 970 gives 10000.
         */
        float map(float value) {
            return (outMax - outMin) * (value - inMax) / (inMin - inMax) + outMin;
        }
    }

    /**
     * Holds the thumb's x and its bounds; drawThumb and clampPosition both report through
     * updateThumb.
     */
    public class ThumbDrawer {

        float positionX;
        float centerY;
        float minBound;
        float maxBound;
        float radius;
        Paint paint;

        ThumbDrawer(float radius, Paint paint) {
            positionX = 0;
            centerY = 0;
            minBound = 0;
            maxBound = 0;
            // The 24 is replaced at once by the argument, which initPaints passes as thumbSize, so
            // that size becomes the circle radius.
            this.radius = 24.0F;
            this.radius = radius;
            this.paint = paint;
        }

        void drawThumb(Canvas canvas) {
            // With touch disabled, the thumb follows the limit, width × currentLimit / max, on
            // every draw.
            if (!touchEnabled) {
                float diff = (float) (max - currentLimit) / max;
                positionX = getMessearuWidthWithPadding() * (1.0F - diff);
            }
            // Clamping on every draw also calls updateThumb, so during a drag the listener hears
            // the position on each frame.
            clampPosition(positionX);
            canvas.drawCircle(positionX, centerY, radius, paint);
        }

        public void clampPosition(Float position) {
            // leftPadding is checked first and wins over maxBound, then maxBound, then minBound.
            // With a 1000 px view, bounds 30..970 and leftPadding 200, 100 becomes 200, 990
            // becomes 970 and 500 stays 500.
            if (position < leftPadding) {
                positionX = leftPadding;
            } else {
                if (position > maxBound) {
                    positionX = maxBound;
                } else {
                    if (position < minBound) {
                        positionX = minBound;
                    } else {
                        positionX = position;
                    }
                }
            }
            updateThumb(positionX);
        }
    }
}
