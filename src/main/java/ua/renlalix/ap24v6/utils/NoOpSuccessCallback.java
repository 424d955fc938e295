package ua.renlalix.ap24v6.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A Kotlin no-argument callback that does nothing and returns Unit, shared through its single
 * INSTANCE wherever a Function0 value must be supplied.
 */
final class NoOpSuccessCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpSuccessCallback INSTANCE = new NoOpSuccessCallback();

    NoOpSuccessCallback() {
        super(0);
    }

    @Override
    public Unit invoke() {
        invokeInternal();
        return Unit.INSTANCE;
    }

    public final void invokeInternal() {
    }
}
