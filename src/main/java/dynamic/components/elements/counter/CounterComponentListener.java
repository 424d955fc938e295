package dynamic.components.elements.counter;

/**
 * All three callbacks run on the main thread. The error callbacks fire each time validation fails,
 * before the error text is shown.
 */
public interface CounterComponentListener {

    /**
     * If the input value is greater than the maximum available
     * @param value is the highest possible value
     */
    default void errorMax(double value){

    }

    /**
     * If the input value is less than the minimum available
     * @param value is minimum possible value
     */
    default void errorMin(double value){

    }

    /**
     * This method is called every time the number changes in the counter (click on the buttons<br>
     *     or by long pressing the buttons) and when redrawing the view.
     * @param value of number in the counter is rounded to double or integer.
     */
    default void onCountChangeListener(double value){

    }
}
