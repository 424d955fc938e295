/*
 * Draws a horizontal row of equal-width colored bars, one per step, where the first doneStep bars
 * use the done color and the rest use the undone color. The bars are child views that layoutSteps
 * rebuilds from scratch whenever a property changes. It only does so after the first measure pass
 * has cleared layoutPending and recorded the width; before that, setters just store values.
 * onMeasure rebuilds again when the width changes, and detaching from the window sets
 * layoutPending again so the next measure rebuilds. Defaults come from dimension resources and
 * theme color attributes, and the three-argument constructor overrides them with any XML
 * attributes.
 */
package ua.renlalix.ap24v6.services.part_payments;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

import common.ui.utils.ResourceCompat;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.StyleableIds;

public final class StepProgressBar extends LinearLayout {
    /**
     * Starts true so setters called from the constructor only store values; layoutSteps does no
     * work until onMeasure has recorded a real width.
     */
    private boolean layoutPending = true;
    private int max = 10;
    private int doneStep;
    private int stepHeight = getResources().getDimensionPixelSize(R.dimen.step_progressbar_default_height);
    private int stepDoneColor = 0;
    private int stepUndoneColor = 0;
    private int stepRadius = getResources().getDimensionPixelSize(R.dimen.step_progressbar_default_radius);
    private int stepMargin = 0;
    /**
     * Width recorded by the last onMeasure; every setter lays out with it, and onMeasure compares
     * against it to decide whether to rebuild.
     */
    private int measuredWidth;

    public StepProgressBar(Context context) {
        this(context, null, 0);
    }

    public StepProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Theme colors and the resource margin are defaults, replaced below by any values set in
        // XML attributes.
        stepDoneColor = ResourceCompat.getColorFromAttr(context, R.attr.pb_primaryColor_attr);
        stepUndoneColor = ResourceCompat.getColorFromAttr(context, R.attr.pb_dividerColor_attr);
        stepMargin = getResources().getDimensionPixelSize(R.dimen.step_progressbar_default_margin);

        setOrientation(HORIZONTAL);

        if (attrs != null) {
            // The indices passed to the getters below are positions in the StepProgressBar
            // styleable array, each paired with its own setter; every getter falls back to the
            // current field value when the attribute is absent.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.StepProgressBar, defStyleAttr, 0);

            setMax(typedArray.getInt(1, max));
            setDoneStep(typedArray.getInt(0, doneStep));
            setStepHeight(typedArray.getDimensionPixelSize(3, stepHeight));
            setStepDoneColor(typedArray.getColor(2, stepDoneColor));
            setStepUndoneColor(typedArray.getColor(6, stepUndoneColor));
            setStepMargin(typedArray.getDimensionPixelSize(4, stepMargin));
            setStepRadius(typedArray.getDimensionPixelSize(5, stepRadius));

            // Returns the typed array to the system; it must not be read after this.
            typedArray.recycle();
        }
    }

    private ShapeDrawable createDrawable(RoundRectShape shape, int color) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        Paint paint = shapeDrawable.getPaint();
        paint.setColor(color);

        return shapeDrawable;
    }

    // The first step rounds its left corners, the last one its right corners.
    private void addStepView(int width, int height, int color, boolean first, boolean last) {
        View view = new View(getContext());
        LinearLayout.LayoutParams params = new LayoutParams(width, height);
        // Every step but the first gets stepMargin on its left, giving max - 1 gaps, which matches
        // the margin total that layoutSteps subtracts.
        if (!first) {
            params.leftMargin = stepMargin;
        }
        view.setLayoutParams(params);

        if (first) {
            // RoundRectShape takes radius pairs clockwise from the top-left corner: top-left,
            // top-right, bottom-right, bottom-left. Only the two left pairs get stepRadius here.
            ShapeDrawable shapeDrawable = createDrawable(new RoundRectShape(new float[]{stepRadius, stepRadius, 0f, 0f, 0f, 0f, stepRadius, stepRadius}, null, null), color);
            view.setBackground(shapeDrawable);
        } else if (last) {
            ShapeDrawable shapeDrawable = createDrawable(new RoundRectShape(new float[]{0f, 0f, stepRadius, stepRadius, stepRadius, stepRadius, 0f, 0f}, null, null), color);
            view.setBackground(shapeDrawable);
        } else {
            view.setBackgroundColor(color);
        }

        addView(view);
    }

    private void layoutSteps(int width, int height) {
        // Skipped until the first measure, since measuredWidth is still 0 before then.
        if (layoutPending) {
            return;
        }

        // Old steps are dropped so each call builds exactly max children; the in-layout variant
        // removes them without requesting another layout.
        removeAllViewsInLayout();

        // The width left after the margins is shared evenly between the steps.
        int stepWidth = (width - stepMargin * (max - 1)) / max;

        for (int i = 0; i < max; i++) {
            // Steps with an index below doneStep are done, so doneStep 3 colors indices 0, 1 and
            // 2. A doneStep of 0 or less leaves all steps undone, and one at or above max fills
            // them all.
            int color = i < doneStep ? stepDoneColor : stepUndoneColor;
            addStepView(stepWidth, height, color, i == 0, i == max - 1);
        }
    }

    /**
     * Once layout is ready, setDoneStep and setMax each rebuild on their own, and the last call
     * rebuilds once more with both values in place.
     */
    public final void setProgress(int step, int max) {
        setDoneStep(step);
        setMax(max);
        layoutSteps(measuredWidth, stepHeight);
    }

    public final int getDoneStep() {
        return doneStep;
    }

    public final int getMax() {
        return max;
    }

    public final int getStepDoneColor() {
        return stepDoneColor;
    }

    public final int getStepHeight() {
        return stepHeight;
    }

    public final int getStepMargin() {
        return stepMargin;
    }

    public final int getStepRadius() {
        return stepRadius;
    }

    public final int getStepUndoneColor() {
        return stepUndoneColor;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Forces the next onMeasure to rebuild the steps even if the width has not changed.
        layoutPending = true;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize takes the spec's size for AT_MOST and EXACTLY, and the suggested minimum
        // for UNSPECIFIED.
        int width = LinearLayout.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        // Rebuilds only on the first measure after creation or reattach, or when the width
        // changes, so repeated passes at one width keep the existing step views.
        if (layoutPending || width != measuredWidth) {
            measuredWidth = width;
            layoutPending = false;
            layoutSteps(measuredWidth, stepHeight);
        }

        super.onMeasure(measuredWidth, stepHeight);
    }

    /**
     * Like every setter below, stores the value and rebuilds all steps at the recorded width and
     * stepHeight; during construction the rebuild is skipped.
     */
    public final void setDoneStep(int value) {
        doneStep = value;
        layoutSteps(measuredWidth, stepHeight);
    }

    public final void setMax(int value) {
        max = value;
        layoutSteps(measuredWidth, stepHeight);
    }

    public final void setStepDoneColor(int value) {
        stepDoneColor = value;
        layoutSteps(measuredWidth, stepHeight);
    }

    public final void setStepHeight(int value) {
        stepHeight = value;
        layoutSteps(measuredWidth, stepHeight);
    }

    public final void setStepMargin(int value) {
        stepMargin = value;
        layoutSteps(measuredWidth, stepHeight);
    }

    public final void setStepRadius(int value) {
        stepRadius = value;
        layoutSteps(measuredWidth, stepHeight);
    }

    public final void setStepUndoneColor(int value) {
        stepUndoneColor = value;
        layoutSteps(measuredWidth, stepHeight);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }
}
