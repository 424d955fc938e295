package ua.renlalix.core.network.errors

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.reflect.KClass
import org.reactivestreams.Publisher

/**
 * Maps an error stream (as used by retryWhen): errors of exactly [exceptionClass]
 * are answered with [trigger], any other error is passed on.
 */
class Retry(private val exceptionClass: KClass<*>, private val trigger: Flowable<Unit>) {

    /**
     * Matching uses the exact runtime class, so a subclass of exceptionClass is rethrown rather
     * than retried.
     */
    fun <T> bind(errorFlowable: Flowable<Throwable>): Flowable<Unit> =
        errorFlowable.flatMap { error -> resolveTrigger(this, error) }

    fun <T> bind(errorFlowable: Observable<Throwable>): Observable<Unit> =
        // Unbounded concurrency means no error's trigger waits for an earlier one to complete.
        errorFlowable.flatMap({ error -> resolveSource(this, error) }, Int.MAX_VALUE)

    companion object {
        /** Each matching error subscribes to the shared trigger again; any other is passed on. */
        @JvmStatic
        fun resolveTrigger(retry: Retry, error: Throwable): Publisher<Unit> =
            if (error::class == retry.exceptionClass) retry.trigger else Flowable.error(error)

        @JvmStatic
        fun resolveSource(retry: Retry, error: Throwable): ObservableSource<Unit> =
            if (error::class == retry.exceptionClass) retry.trigger.toObservable() else Observable.error(error)

        /** Hands [error] to [callback], as the rx function form of the callback. */
        @JvmStatic
        fun registerCallback(callback: RetryCallback, error: Any?): Any = callback.invoke(error) as Any

        @JvmStatic
        fun unregisterCallback(callback: RetryCallback, error: Any?): Any = callback.invoke(error) as Any
    }
}
