/*
 * Keeps the counter's number as formatted text next to a view-state model, and applies steps,
 * clamping, rounding and bound checks to it. Taps and long-press ticks both go through
 * setValue(double), which runs convertValue, then view.showValue, then validate. Long presses use
 * a java.util.Timer, so these calls also run on the Timer's own thread.
 */
package dynamic.components.elements.counter;

import dynamic.components.elements.baseelement.BaseComponentElementPresenterImpl;
import dynamic.components.properties.validateable.ValidateableHelper;
import dynamic.components.utils.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.math.MathKt;

public final class CounterComponentPresenter extends BaseComponentElementPresenterImpl<CounterComponentContract.View, CounterComponentViewState>
        implements CounterComponentContract.Presenter {

    private final CounterComponentContract.View view;

    private final CounterComponentViewState model;

    /**
     * Repeat timer for long presses. Each isLongTouchChangeValue call replaces it, and
     * isUnTouchLongChangeValue cancels it.
     */
    private Timer timerTask;

    /**
     * Current number as formatted text. getValue returns it, validate parses it, and timer ticks
     * step from it.
     */
    private String value;

    public CounterComponentPresenter(CounterComponentContract.View view) {
        super(view);

        this.view = view;

        this.model = getPresenterModel();

        value = String.valueOf(model.getValue());
    }

    @Override
    public CounterComponentContract.View getComponentView() {
        return view;
    }

    @Override
    public void clickMinusCountButton(String oldValue) {
        final double newValue = getRoundDouble(oldValue) - model.getStep();

        setValue(newValue);
    }

    @Override
    public void clickPlusCountButton(String oldValue) {
        final double newValue = getRoundDouble(oldValue) + model.getStep();

        setValue(newValue);
    }

    /**
     * Clamps to [min, max], then stores the formatted text and its rounded double. It then
     * disables a button whose next step would leave the range. Example: min 0, max 10, step 3,
     * input 12 gives 10; 10 + 3 = 13 > 10 disables plus, while 10 - 3 = 7 keeps minus on.
     */
    public final void convertValue$dynamic_components_release(double newValue) {

        // Both buttons are re-enabled first so that a button off at a bound returns once the value
        // moves away; the view posts these calls in order, so a later false wins.
        view.changeEnabledButtonPlus(true);
        view.changeEnabledButtonMinus(true);

        if (newValue <= model.getMin()) {
            newValue = model.getMin();
        } else if (newValue >= model.getMax()) {
            newValue = model.getMax();
        }

        setValue(getFormatValue(newValue));

        model.setValue(getRoundDouble(getValue()));

        final double value = model.getValue() + model.getStep();
        if (value > model.getMax()){
            view.changeEnabledButtonPlus(false);
        }
        final double value_min = model.getValue() - model.getStep();
        if (value_min < model.getMin()){
            view.changeEnabledButtonMinus(false);
        }
    }

    @Override
    public String getFormatValue(double number) {
        // Decimal mode rounds half-even to two places, so 2.345 gives "2.34". Integer mode uses
        // roundToInt, so 2.5 gives "3" with no ".0".
        return model.isDecimal()
                ? String.valueOf(getRoundDouble(String.valueOf(number))) : String.valueOf(MathKt.roundToInt(number));
    }

    public final CounterComponentViewState getModel() {
        return this.model;
    }

    @Override
    public double getRoundDouble(String value) {
        double res;

        try {
            res = new BigDecimal(value).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
        } catch (Exception e) {
            LogUtils.log(e);

            res = 0.0;
        }

        return res;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void isDecimal(boolean isOnly) {
        model.setDecimal(isOnly);

        validate();
    }

    @Override
    public void isLongTouchChangeValue(boolean plus) {
        // The task fires at once and then every TIMER_PERIOD_MILLIS, stepping from the stored text
        // and not from the displayed text.
        timerTask = new Timer();
        Timer timer = timerTask;
        if (timer != null) {
            timer.schedule(new TimerTask() {
                public void run() {
                    if (plus) {
                        clickPlusCountButton(getValue());
                    } else {
                        clickMinusCountButton(getValue());
                    }
                }
            }, 0L, CounterComponentPresenterKt.TIMER_PERIOD_MILLIS);
        }
    }

    @Override
    public void isUnTouchLongChangeValue() {
        Timer timer = timerTask;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public boolean needValidateField() {
        return ValidateableHelper.needValidateField(this);
    }

    @Override
    public void setMaxValue(double value) {
        model.setMax(value);

        // Changing a bound only re-checks the value and does not clamp it: a value of 5 with a new
        // max of 3 shows the max error.
        validate();
    }

    @Override
    public void setMinValue(double value) {
        model.setMin(value);

        validate();
    }

    @Override
    public void setStep(double value) {
        model.setStep(value);
    }

    @Override
    public void setUnit(String unit) {
        model.setUnit(unit);

        view.setUnit(unit);
    }

    @Override
    public void setValue(double newValue) {
        convertValue$dynamic_components_release(newValue);

        view.showValue();

        validate();
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Checks max before min. After setValue the value is already clamped, so errors come from
     * bounds changed later.
     */
    @Override
    public boolean validate() {
        final double value = getRoundDouble(getValue());

        if (value > model.getMax()) {
            view.showMaximumCountValueError(model.getMax());
            return false;
        }
        if (value < model.getMin()) {
            view.showMinimumCountValueError(model.getMin());
            return false;
        }
        view.setNormalState();
        return true;
    }

}
