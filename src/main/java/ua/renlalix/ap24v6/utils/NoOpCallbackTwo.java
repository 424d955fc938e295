package ua.renlalix.ap24v6.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A Kotlin no-argument callback that does nothing and returns Unit; displayAvatar$default uses its
 * INSTANCE as the default error callback.
 */
final class NoOpCallbackTwo extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpCallbackTwo INSTANCE = new NoOpCallbackTwo();

    NoOpCallbackTwo() {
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
