package dynamic.components.elements.counter;

import dynamic.components.elements.baseelement.BaseComponentElementContract;
import dynamic.components.properties.canbedisabled.CanBeDisabled;
import dynamic.components.properties.validateable.ValidatablePresenter;

/**
 * Pairs a passive View with a Presenter that owns the value, its bounds, its step and its
 * rounding.
 */
public interface CounterComponentContract {

    /**
     * In the shown implementation these methods may be called from the presenter's Timer thread
     * during a long press. Each one that touches widgets therefore posts to the main looper.
     */
    interface View extends BaseComponentElementContract.View<CounterComponentViewState>,
            CanBeDisabled {

        void showValue();

        /**
         * Install the format of the number separators
         * @param isOnly true allows any value (Int or Double), false allows only Int
         */
        void isDecimal(boolean isOnly);

        void setUnit(String unit);

        void setStep(double value);

        void setValue(double value);

        void changeEnabledButtonMinus(boolean state) ;

        void changeEnabledButtonPlus(boolean state);

        /**
         * Shows the error for a value below the minimum
         * @param value is minimum count value
         */
        void showMinimumCountValueError(double value);

        /**
         * Shows the error for a value above the maximum
         * @param value is maximum count value
         */
        void showMaximumCountValueError(double value);

        /**
         * Reset the error
         */
        void setNormalState();

        /**
         * Setting the highest value
         * @param value is max available value
         */
        void setMaxValue(double value);

        /**
         * Setting the minimum available value
         * @param value is minimum available value
         */
        void setMinValue(double value);
    }

    /**
     * The current value is kept as a formatted string. Numeric reads go through getRoundDouble,
     * which yields at most two decimals.
     */
    interface Presenter extends BaseComponentElementContract.Presenter<CounterComponentViewState>,
            ValidatablePresenter {

        /**
         * Stores the formatted value
         */
        void setValue(String value);

        /**
         * Decreasing the value by the step
         * @param oldValue — current value
         */
        void clickMinusCountButton(String oldValue);

        /**
         * Increasing the value by the step
         * @param oldValue — current value
         */
        void clickPlusCountButton(String oldValue);

        /**
         * Format of the input value of the numerical separators
         * @param value input value
         * @return input double value round
         */
        String getFormatValue(double value);

        /**
         * @param value the value in format.
         * @return formatted value in Double
         */
        double getRoundDouble(String value);

        /**
         * Clamps the value to the min/max bounds, shows it and validates. The String overload only
         * stores the text.
         */
        void setValue(double value);

        /**
         * By default, the values can be decimal (true).
         * But if you need to fix the value to only "Int", then install false
         */
        void isDecimal(boolean isOnly);

        void setUnit(String unit);

        void setStep(double value);

        /**
         * Returns the stored formatted string, e.g. "2.5", or "3" in integer mode.
         */
        String getValue();

        /**
         * Method for changing double value
         * of number in the counter when the button is pressed<br>
         * long changes the value every {@link CounterComponentPresenterKt#TIMER_PERIOD_MILLIS} milliseconds
         * @param plus if true, then increase else decrease
         */
        void isLongTouchChangeValue(boolean plus);

        /**
         * isUnTouchLongChangeValue Canceling of timer tasks
         */
        void isUnTouchLongChangeValue();

        /**
         * Changing a bound revalidates the current value at once.
         */
        void setMinValue(double value);

        void setMaxValue(double value);

    }

}
