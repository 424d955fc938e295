package dynamic.components.elements.counter;

/**
 * At 100 ms, a one-second hold gives the immediate step plus about ten more.
 */
public final class CounterComponentPresenterKt {

    // Period between timer tasks to perform an action
    public static final long TIMER_PERIOD_MILLIS = 100L;
}
