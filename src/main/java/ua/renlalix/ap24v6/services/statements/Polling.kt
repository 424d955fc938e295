package ua.renlalix.ap24v6.services.statements

import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

/** Raised inside a poll while the server's answer is not final yet; it makes the poll repeat. */
class PendingResultException : RuntimeException("The result is not ready yet")

/**
 * Repeats request every interval ms until isComplete accepts its result, for at most timeout ms.
 * The first request waits initialDelay ms. An error for which isRetryable answers true is retried
 * the same way; any other error ends the poll.
 */
class PollingRequest<T>(
    private val request: () -> Single<T>,
    private val timeout: Long,
    private val isComplete: (T) -> Any?,
    private val interval: Long,
    private val initialDelay: Long = 0L,
    private val isRetryable: (Throwable) -> Any? = { false }
) {
    fun build(): Single<T> = Single.defer { request() }
        .map { if (isComplete(it) == true) it else throw PendingResultException() }
        .retryWhen { errors ->
            errors.flatMap { error ->
                if (error is PendingResultException || isRetryable(error) == true) {
                    Flowable.timer(interval, TimeUnit.MILLISECONDS)
                } else {
                    Flowable.error(error)
                }
            }
        }
        .delaySubscription(initialDelay, TimeUnit.MILLISECONDS)
        .timeout(timeout, TimeUnit.MILLISECONDS)
}

/**
 * The confirm flow's poll: request every interval ms until isComplete accepts the result, for at
 * most timeout ms; isRetryable (none: no error is retried) picks the errors worth another try.
 */
class RetryPoller<T>(
    private val request: () -> Single<T>,
    private val timeout: Long,
    private val isComplete: (T) -> Any?,
    private val interval: Long,
    private val isRetryable: ((Throwable) -> Any?)?
) {
    fun poll(): Single<T> =
        PollingRequest(request, timeout, isComplete, interval, 0L, isRetryable ?: { false }).build()
}

/**
 * Repeats request while repeatWhile holds for its result, every delay ms and for at most timeout
 * ms, then maps the final result. Only the "not ready" state is retried (RetryDelayMapper asks
 * isFatal); every other error ends the poll. flags are the caller's options and are kept as given.
 */
class RetryPolicy<T, R>(
    private val request: () -> Single<T>,
    private val timeout: Long,
    private val repeatWhile: (T) -> Boolean,
    val delay: Long,
    private val mapper: (T) -> R,
    val flags: Int = 0
) {
    fun isFatal(error: Throwable): Boolean = error !is PendingResultException

    @Suppress("UNCHECKED_CAST")
    fun withPolling(): Single<R> = Single.defer { request() }
        .map { if (repeatWhile(it)) throw PendingResultException() else it }
        .retryWhen { errors -> RetryDelayMapper(this, 1).invoke(errors) as Publisher<Any> }
        .timeout(timeout, TimeUnit.MILLISECONDS)
        .map { mapper(it) }
}
