/*
 * Supports retrying connection checks: CheckFunction turns a false result into an error, and
 * RetryDelayFunction paces the resubscriptions after such errors.
 */
package ua.renlalix.core.connectionavailable

import io.reactivex.Flowable
import io.reactivex.functions.Function

import org.reactivestreams.Publisher

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal class CheckFunction : Function<Boolean, Boolean> {
    override fun apply(connect: Boolean): Boolean {
        if (!connect) throw RuntimeException()
        return connect
    }
}

// Retries up to three times, waiting one second longer on each attempt
internal class RetryDelayFunction : Function<Flowable<Throwable>, Publisher<Long>> {
    override fun apply(errors: Flowable<Throwable>): Publisher<Long> {
        // One counter per retry stream. Errors one to three wait 1, 2 and 3 seconds; at the fourth
        // error the counter reads 3, takeWhile fails, and the stream ends.
        val attempt = AtomicInteger()
        return errors
            .takeWhile { attempt.getAndIncrement() != 3 }
            .flatMap { Flowable.timer(attempt.get().toLong(), TimeUnit.SECONDS) }
    }
}
