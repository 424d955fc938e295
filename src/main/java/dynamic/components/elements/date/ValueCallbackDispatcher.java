package dynamic.components.elements.date;

import android.view.View;

import java.util.Date;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 passes the picked Date to a DateComponentViewImpl target. Other kinds expect a
 * RevolverSelector target and a View argument.
 */
public final class ValueCallbackDispatcher implements Function1 {
    public final int kind;
    public final Object target;

    public ValueCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object date) {
        // Only kind 0 is created (DateComponentViewImpl: the picked date); the merged lambda's other
        // kind had no creator and was dropped.
        return DateComponentViewImpl.dispatchDateSelected((DateComponentViewImpl) this.target, (Date) date);
    }
}
