/*
 * Kotlin Function1 that casts its argument to Throwable, so any other non-null type throws
 * ClassCastException. It passes that value with the retry object to Retry.resolveSource when mode
 * is 0, and otherwise to Retry.resolveTrigger, returning the result.
 */
package ua.renlalix.core.network.errors;

import kotlin.jvm.functions.Function1;

public final class RetryCallback implements Function1 {
    public final int mode;
    public final Retry retry;

    public RetryCallback(Retry retry, int mode) {
        this.mode = mode;
        this.retry = retry;
    }

    @Override
    public final Object invoke(Object throwable) {
        switch (this.mode) {
            case 0:
                return Retry.resolveSource(this.retry, (Throwable) throwable);
            default:
                return Retry.resolveTrigger(this.retry, (Throwable) throwable);
        }
    }
}
