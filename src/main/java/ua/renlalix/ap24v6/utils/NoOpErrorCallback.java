package ua.renlalix.ap24v6.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A Kotlin no-argument callback that does nothing and returns Unit, shared through its single
 * INSTANCE where a Function0 must be supplied.
 */
final class NoOpErrorCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpErrorCallback INSTANCE = new NoOpErrorCallback();

    NoOpErrorCallback() {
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
