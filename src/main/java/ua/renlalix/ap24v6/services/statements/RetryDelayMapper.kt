package ua.renlalix.ap24v6.services.statements

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.flowable.FlowableTimer
import io.reactivex.schedulers.Schedulers
import ua.renlalix.ap24v6.services.scanner.CallbackAdapter
import java.util.concurrent.TimeUnit

/**
 * Repeat and retry handlers driven by [policy]; [mode] selects which handler this instance is:
 * 0 delays resubscription after completion, 1 builds the retry stream from errors,
 * 2 decides whether an error may be retried, anything else produces the delay before a retry.
 */
class RetryDelayMapper(@JvmField val policy: RetryPolicy<*, *>, @JvmField val mode: Int) : (Any?) -> Any? {

    /**
     * Each mode is one step of a repeat/retry chain; modes 1 and 2 build new instances on the same
     * policy, so every step reads the same delay and fatal rules.
     */
    override fun invoke(input: Any?): Any? {
        return when (mode) {
            0 -> {
                val completed = input as Flowable<*>
                val delay = policy.delay
                val unit = TimeUnit.MILLISECONDS
                val scheduler: Scheduler = Schedulers.computation()
                ObjectHelper.requireNonNull(unit, "unit is null")
                ObjectHelper.requireNonNull(scheduler, "scheduler is null")
                // Negative policy delays are clamped, so -500 ms resubscribes at once instead of
                // failing.
                completed.delay(Math.max(0L, delay), unit, scheduler)
            }
            1 -> {
                val errors = input as Flowable<*>
                // The mode 2 check filters errors first; only errors it lets through reach the
                // mode 3 timer.
                val retryCheck = RetryDelayMapper(policy, 2)
                val predicate = CallbackAdapter(retryCheck, 9)
                val retryable: Flowable<*> = errors.filter(predicate)
                val delayFactory = RetryDelayMapper(policy, 3)
                val delayer = CallbackAdapter(delayFactory, 10)
                retryable.flatMap { error -> delayer.apply(error!!) as org.reactivestreams.Publisher<Any> }
            }
            2 -> {
                val error = input as Throwable
                // Fatal errors are passed downstream instead of being retried
                if (policy.isFatal(error)) {
                    throw error
                }
                // Reached only for non-fatal errors, so this always returns true.
                !policy.isFatal(error)
            }
            else -> {
                val error = input as Throwable
                val delay = if (policy.isFatal(error)) 0L else policy.delay
                val unit = TimeUnit.MILLISECONDS
                val scheduler: Scheduler = Schedulers.computation()
                ObjectHelper.requireNonNull(unit, "unit is null")
                ObjectHelper.requireNonNull(scheduler, "scheduler is null")
                // Emits once after the delay, which triggers the retry; delays are in milliseconds
                // on the same scheduler as mode 0.
                FlowableTimer(Math.max(0L, delay), unit, scheduler)
            }
        }
    }
}
