/*
 * Provides one shared, arity-zero Kotlin function whose invoke runs an empty body and returns
 * Unit; SlidingDownLinearLayout starts with it as its expand action.
 */
package ua.renlalix.ap24v6.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Default expand action that does nothing
final class EmptyAction extends Lambda implements Function0 {

    public static final EmptyAction instance = new EmptyAction();

    EmptyAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
    }
}
