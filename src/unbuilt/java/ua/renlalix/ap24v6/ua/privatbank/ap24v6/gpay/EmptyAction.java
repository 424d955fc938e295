/*
 * A callback that takes no arguments, does nothing and returns Unit. Its one shared INSTANCE is
 * given to the card view's bind call.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.gpay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    EmptyAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }
}
