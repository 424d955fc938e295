/*
 * Hands retryWhen's stream of errors to RetryUtils.handleErrors. Each item the returned Flowable
 * emits resubscribes the source, and its completion or error ends retrying.
 */
package ua.renlalix.ap24v6.repositories;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import ua.renlalix.ap24v6.utils.RetryUtils;

final class RetryWhenHandler<T, R> implements Function<Flowable<Throwable>, Publisher<?>> {
    public static final RetryWhenHandler INSTANCE = new RetryWhenHandler<>();

    @Override
    public final Flowable<?> apply(Flowable<Throwable> it) {
        return RetryUtils.INSTANCE.handleErrors(it);
    }
}
