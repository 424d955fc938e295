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
    fun <T> bind(errorFlowable: Flowable<Throwable>): Flowable<Unit> {
        val resolveTrigger: (Throwable) -> Publisher<Unit> = { error ->
            when (error::class) {
                // Each matching error subscribes to the shared trigger again.
                exceptionClass -> trigger
                else -> Flowable.error(error)
            }
        }
        return errorFlowable.flatMap(resolveTrigger)
    }

    fun <T> bind(errorFlowable: Observable<Throwable>): Observable<Unit> {
        val resolveSource: (Throwable) -> ObservableSource<Unit> = { error ->
            when (error::class) {
                exceptionClass -> trigger.toObservable()
                else -> Observable.error(error)
            }
        }
        // Unbounded concurrency means no error's trigger waits for an earlier one to complete.
        return errorFlowable.flatMap(resolveSource, Int.MAX_VALUE)
    }
}
