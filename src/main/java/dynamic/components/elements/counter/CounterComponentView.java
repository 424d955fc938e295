/*
 * Android counter widget with minus and plus buttons, count text, unit, label and error line,
 * driven by the counter presenter. It builds its view state from XML attributes or defaults, then
 * pushes the bounds, decimal mode, unit, step and value into the presenter. A tap sends the
 * displayed text to the presenter, a long press starts the repeat timer, and lifting the finger
 * stops it. Callbacks the presenter may make from its timer thread post their UI work to the main
 * looper. An optional listener hears value changes and bound errors.
 */
package dynamic.components.elements.counter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.DrawableCompat;

import dynamic.components.R;
import dynamic.components.ValidatableComponent;
import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.elements.baseelement.BaseComponentElementViewImpl;
import dynamic.components.elements.edittext.EditTextComponentViewState;
import dynamic.components.elements.edittext.Input;
import dynamic.components.utils.StyleUtils;

import java.util.Arrays;

import kotlin.math.MathKt;

import lib.base.extensions.ResourceCompat;

public final class CounterComponentView extends BaseComponentElementViewImpl<
        CounterComponentContract.Presenter,
        CounterComponentViewState
        > implements CounterComponentContract.View, View.OnClickListener,
        View.OnTouchListener, ValidatableComponent<Double> {

    /**
     * Inflated layout root; the buttons, count and unit are looked up in it.
     */
    private View viewContent;

    /**
     * Optional; while null, the change and error callbacks are skipped.
     */
    private CounterComponentListener  countListener;

    /**
     * A tap steps once and a long press starts the repeat timer. The touch listener stops the
     * timer when the gesture ends or is cancelled.
     */
    private void initClick() {
        ((AppCompatImageView) viewContent.findViewById(R.id.ivMinus)).setOnClickListener(this);
        ((AppCompatImageView) viewContent.findViewById(R.id.ivPlus)).setOnClickListener(this);

        ((AppCompatImageView) viewContent.findViewById(R.id.ivPlus))
                .setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public final boolean onLongClick(View it) {
                        // Returning true consumes the long click, so no click follows when the
                        // finger lifts.
                        getPresenter().isLongTouchChangeValue(true);
                        return true;
                    }
                });

        ((AppCompatImageView) viewContent.findViewById(R.id.ivMinus))
                .setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public final boolean onLongClick(View it) {
                        getPresenter().isLongTouchChangeValue(false);
                        return true;
                    }
                });

        ((AppCompatImageView) viewContent.findViewById(R.id.ivPlus)).setOnTouchListener(this);
        ((AppCompatImageView) viewContent.findViewById(R.id.ivMinus)).setOnTouchListener(this);
    }

    /**
     * Needs viewContent already inflated. Max, min, decimal mode, unit and step reach the
     * presenter before the value, so setValue clamps and formats with the final settings.
     */
    private void initViewFromViewState() {
        CharSequence label = getViewState().getViewStateEditText().getLabel();
        // A null or empty label hides the label view.
        boolean isLabelHidden = label == null || label.length() == 0;
        setStateLabel(false);
        View labelView = findViewById(R.id.tvLabel);
        labelView.setVisibility(isLabelHidden ? View.GONE : View.VISIBLE);
        TextView tvLabel = (TextView) findViewById(R.id.tvLabel);
        tvLabel.setText(label);
        TextView tvCount = (TextView) findViewById(R.id.tvCount);
        // Raw double text such as "1.0" shows first; the presenter's posted showValue replaces it
        // later.
        tvCount.setText(String.valueOf(getViewState().getValue()));
        CounterComponentContract.Presenter counterPresenter = getPresenter();
        counterPresenter.setMaxValue(getViewState().getMax());
        counterPresenter.setMinValue(getViewState().getMin());
        counterPresenter.isDecimal(getViewState().isDecimal());
        counterPresenter.setUnit(getViewState().getUnit());
        counterPresenter.setStep(getViewState().getStep());
        counterPresenter.setValue(getViewState().getValue());
        counterPresenter.validate();
        TextView tvUnit = (TextView) viewContent.findViewById(R.id.tvUnit);
        tvUnit.setText(getViewState().getUnit());
    }

    /**
     * Icons take the label colour while enabled and the disabled colour otherwise, so disabling a
     * button also greys it.
     */
    private final void setColorTint() {
        // enabled and disabled states
        int[][] states = new int[][]{{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}};
        int[] colors = new int[]{ResourceCompat.getColorFromAttr(getContext(), R.attr.pb_labelTextColor_attr), ResourceCompat.getColorFromAttr(getContext(), R.attr.pb_disabledTextColor_attr)};
        ColorStateList colorStateList = new ColorStateList(states, colors);

        ImageView ivMinus = (ImageView) viewContent.findViewById(R.id.ivMinus);
        DrawableCompat.setTintList(ivMinus.getDrawable(), colorStateList);

        ImageView ivPlus = (ImageView) viewContent.findViewById(R.id.ivPlus);
        DrawableCompat.setTintList(ivPlus.getDrawable(), colorStateList);
    }

    /**
     * Example: "4.0" shows as "4", while "4.5" is kept.
     */
    private final void setTextCount() {
        String value = getPresenter().getValue();
        // a whole number is shown without its ".0"
        String result = value.endsWith(".0") ? value.substring(0, value.length() - 2) : value;
        TextView tvCount = (TextView) viewContent.findViewById(R.id.tvCount);
        tvCount.setText(result);
    }

    @Override
    public void applyViewState() {
        super.applyViewState();
        this.setDisabled(this.getViewState().getDisabled());
    }

    @Override
    public void changeEnabledButtonMinus(final boolean state) {
        // Posted to the main thread because the presenter also calls this from its Timer thread.
        // The button is on only when asked and the widget is not disabled. Any disable cancels the
        // repeat timer, whichever button started it, so holding a button stops at the bound.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                ImageView ivMinus = (ImageView) viewContent.findViewById(R.id.ivMinus);
                ivMinus.setEnabled(state && !getViewState().getDisabled());
                if (getViewState().getDisabled() || !state) {
                    getPresenter().isUnTouchLongChangeValue();
                }
            }
        });
    }

    @Override
    public void changeEnabledButtonPlus(final boolean state) {
        // Same rules as the minus button: a main-thread post, enabled only when asked and not
        // disabled, otherwise the timer is cancelled.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                ImageView ivPlus = (ImageView) viewContent.findViewById(R.id.ivPlus);
                ivPlus.setEnabled(state && !getViewState().getDisabled());
                if (getViewState().getDisabled() || !state) {
                    getPresenter().isUnTouchLongChangeValue();
                }
            }
        });
    }

    @Override
    protected CounterComponentViewState createDefaultViewState() {
        // Defaults without attributes: the counter-count label, decimal number input, at most 5
        // characters, and edit-text value "1.0".
        CounterComponentViewState viewState = new CounterComponentViewState();
        EditTextComponentViewState<String> viewStateEditText = viewState.getViewStateEditText();
        viewStateEditText.setLabel(this.getContext().getString(R.string.dc_counter_count));
        viewStateEditText.setInput(Input.numberDecimal);
        viewStateEditText.setMaxLength(5);
        viewStateEditText.setValue("1.0");
        return viewState;
    }

    @Override
    protected void createViewStateFromAttrs(AttributeSet attributeSet) {
        super.createViewStateFromAttrs(attributeSet);
        if (attributeSet != null) {
            // Attribute defaults are an empty label, a single-space placeholder and unit, decimal
            // mode on, max 999999, min 0, step 1 and value 1.0.
            TypedArray attr = this.getContext().obtainStyledAttributes(attributeSet, R.styleable.CounterComponentView);
            EditTextComponentViewState<String> viewStateEditText = new EditTextComponentViewState<>();

            String attrString = attr.getString(R.styleable.CounterComponentView_labelCounter);
            if (attrString == null) {
                attrString = "";
            }

            viewStateEditText.setLabel(attrString);

            attrString = attr.getString(R.styleable.CounterComponentView_textHolder);
            if (attrString == null) {
                attrString = " ";
            }

            viewStateEditText.setPlaceholder(attrString);
            viewStateEditText.setValue(attr.getString(R.styleable.CounterComponentView_defaultValue));
            final boolean isOnly = attr.getBoolean(R.styleable.CounterComponentView_isDecimal, true);

            CounterComponentViewState viewState = this.getViewState();

            attrString = attr.getString(R.styleable.CounterComponentView_unit);
            if (attrString == null) {
                attrString = " ";
            }

            viewState.setUnit(attrString);
            // Replaces the whole edit-text state with the one built here.
            this.getViewState().setViewStateEditText(viewStateEditText);
            this.getViewState().setDecimal(isOnly);
            this.getViewState().setMax(attr.getFloat(R.styleable.CounterComponentView_maxValue, 999999.0F));
            this.getViewState().setMin(attr.getFloat(R.styleable.CounterComponentView_minValue, 0.0F));
            this.getViewState().setStep(attr.getFloat(R.styleable.CounterComponentView_stepCounter, 1.0F));

            CounterComponentViewState valueViewState = this.getViewState();
            attrString = attr.getString(R.styleable.CounterComponentView_defaultValue);
            if (attrString == null) {
                attrString = "1.0";
            }

            // A defaultValue that is not a number makes Double.parseDouble throw
            // NumberFormatException.
            valueViewState.setValue(Double.parseDouble(attrString));
            // The TypedArray is recycled once read; no attr call may follow.
            attr.recycle();
        }
    }

    @Override
    public int getBaseline() {
        // Count text baseline, shifted down by 18 passed through
        // StyleUtils.getPixelSizeWhithDensity and rounded to whole pixels.
        int edittextOffsetFromLabel = MathKt.roundToInt(StyleUtils.getPixelSizeWhithDensity(this.getContext(), 18.0F));
        TextView tvCount = (TextView) viewContent.findViewById(R.id.tvCount);
        return tvCount.getBaseline() + edittextOffsetFromLabel;
    }

    @Override
    public Double getData() {
        // Returns the view state's value, not the presenter's text.
        return this.getViewState().getValue();
    }

    @Override
    protected BaseComponentContract.Presenter<?> getDefaultPresenter() {
        return new CounterComponentPresenter(this);
    }

    @Override
    public boolean getDisabled() {
        return this.getViewState().getDisabled();
    }

    public CounterComponentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // initViewFromViewState runs after the base constructor and reads viewContent, so the
        // content must be inflated by then.
        this.initViewFromViewState();
    }

    @Override
    public void isDecimal(boolean isOnly) {
        this.getPresenter().isDecimal(isOnly);
    }

    @Override
    public void onClick(View v) {
        // Any other id, or a null view, does nothing.
        Integer viewId = v != null ? Integer.valueOf(v.getId()) : null;
        int buttonId = R.id.ivPlus;
        if (viewId != null && viewId.intValue() == buttonId) {
            CounterComponentContract.Presenter presenter = this.getPresenter();
            TextView tvCount = (TextView) this.findViewById(R.id.tvCount);
            // The displayed text is what gets stepped; with ".0" stripped it still parses, so "4"
            // plus step 1 gives 5.
            presenter.clickPlusCountButton(tvCount.getText().toString());
        } else {
            buttonId = R.id.ivMinus;
            if (viewId != null && viewId.intValue() == buttonId) {
                CounterComponentContract.Presenter presenter = this.getPresenter();
                TextView tvCount = (TextView) this.findViewById(R.id.tvCount);
                presenter.clickMinusCountButton(tvCount.getText().toString());
            }
        }

    }

    @Override
    public View onCreateComponentView(AttributeSet attributeSet) {
        // Inflated without a parent. viewContent is set before setColorTint and initClick because
        // both look up the buttons in it.
        this.viewContent = LayoutInflater.from(this.getContext()).inflate(R.layout.counter_component_view, null);
        this.setColorTint();
        this.initClick();
        return this.viewContent;
    }

    @Override
    public void onNormalState() {
        super.onNormalState();
        TextView tvError = (TextView) this.findViewById(R.id.tvError);
        tvError.setVisibility(View.GONE);
        // The divider leaves the error colour and returns to the normal divider colour.
        this.findViewById(R.id.vDivider).setBackgroundColor(ResourceCompat.getColorFromAttr(this.getContext(), R.attr.pb_dividerColor_attr));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Finger-up or cancel stops repeating. Returning false lets the click and long-click
        // listeners still handle the event.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.getPresenter().isUnTouchLongChangeValue();
        }

        return false;
    }

    @Override
    public void setDisabled(boolean disabled) {
        // The flag is stored first because the posted button updates read it when they run.
        this.getViewState().setDisabled(disabled);
        this.changeEnabledButtonPlus(!disabled);
        this.changeEnabledButtonMinus(!disabled);
    }

    @Override
    public void setMaxValue(double value) {
        this.getPresenter().setMaxValue(value);
    }

    @Override
    public void setMinValue(double value) {
        this.getPresenter().setMinValue(value);
    }

    @Override
    public void setNormalState() {
        // Posted because validate may run on the presenter's Timer thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                onNormalState();
            }
        });
    }

    public final void setOnCounterChangeListener(CounterComponentListener counterComponentListener) {
        countListener = counterComponentListener;
    }

    @Override
    public void setStep(double value) {
        this.getPresenter().setStep(value);
    }

    @Override
    public void setUnit(String unit) {
        TextView tvUnit = (TextView) this.findViewById(R.id.tvUnit);
        tvUnit.setText(unit);
    }

    @Override
    public void setValue(double newValue) {
        // An equal value skips the presenter, so no showValue or listener call follows.
        if (newValue != this.getViewState().getValue()) {
            this.getViewState().setValue(newValue);
            this.getPresenter().setValue(newValue);
            // The presenter has already stored the clamped, formatted text, so the count refreshes
            // now without waiting for the posted showValue.
            this.setTextCount();
        }
    }

    @Override
    public void showError(String errorText) {
        TextView tvError = (TextView) this.findViewById(R.id.tvError);
        tvError.setVisibility(View.VISIBLE);
        tvError = (TextView) this.findViewById(R.id.tvError);
        tvError.setText(errorText);
        this.findViewById(R.id.vDivider).setBackgroundColor(ResourceCompat.getColorFromAttr(this.getContext(), R.attr.pb_errorColor_attr));
    }

    @Override
    public void showMaximumCountValueError(final double maxValue) {
        // Posted to the main thread. The listener hears the raw maximum first; the message shows
        // it formatted, so 10.0 in integer mode reads "10".
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                CounterComponentListener listener = countListener;
                if (listener != null) {
                    listener.errorMax(maxValue);
                }
                CounterComponentView counterView = CounterComponentView.this;
                String text = CounterComponentView.this.getContext().getString(R.string.dc_counter_max_count);
                Object[] args = new Object[]{CounterComponentView.this.getPresenter().getFormatValue(maxValue)};
                String message = String.format(text, Arrays.copyOf(args, args.length));
                counterView.showError(message);
            }
        });
    }

    @Override
    public void showMinimumCountValueError(final double minValue) {
        // Same as the maximum case, for the lower bound.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                CounterComponentListener listener = countListener;
                if (listener != null) {
                    listener.errorMin(minValue);
                }
                CounterComponentView counterView = CounterComponentView.this;
                String text = CounterComponentView.this.getContext().getString(R.string.dc_counter_min_count);
                Object[] args = new Object[]{CounterComponentView.this.getPresenter().getFormatValue(minValue)};
                String message = String.format(text, Arrays.copyOf(args, args.length));
                counterView.showError(message);
            }
        });
    }

    @Override
    public void showValue() {
        // Posted because the Timer thread calls this. After refreshing the text, the listener gets
        // the stored text parsed to two decimals, so "3" arrives as 3.0.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                CounterComponentView.this.setTextCount();
                CounterComponentListener listener = countListener;
                if (listener != null) {
                    listener.onCountChangeListener(getPresenter().getRoundDouble(getPresenter().getValue()));
                }
            }
        });
    }

    @Override
    public boolean validate() {
        return this.getPresenter().validate();
    }

    public CounterComponentView(Context context) {
        super(context);
        // Like the other constructors, this ends with initViewFromViewState.
        this.initViewFromViewState();
    }

    public CounterComponentView(Context context, CounterComponentViewState componentViewState) {
        super(context, componentViewState);
        this.initViewFromViewState();
    }
}
