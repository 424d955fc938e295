package ua.renlalix.ap24v6.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A Kotlin no-argument callback that does nothing and returns Unit; displayAvatar$default uses its
 * INSTANCE as the default success callback.
 */
final class NoOpCallbackOne extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpCallbackOne INSTANCE = new NoOpCallbackOne();

    NoOpCallbackOne() {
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
