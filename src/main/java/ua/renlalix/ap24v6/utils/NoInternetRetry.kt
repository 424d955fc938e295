/*
 * Supplies a retryWhen handler that pairs request errors with network-state changes. On first use
 * it registers a forever observer on ConnectionModule.connectionClient, on the main thread, and
 * that observer pushes a signal into a shared subject each time the status code is 2.
 * retryOnNoInternet then hands the error stream, the NoInternetConnectionException class and that
 * signal stream to Retry. retry is the same call typed for a Flowable<Throwable>.
 */
package ua.renlalix.ap24v6.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import ua.renlalix.core.connectionavailable.ConnectionModule
import ua.renlalix.core.connectionavailable.ConnectionStatus
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.core.network.errors.Retry

internal abstract class NoInternetRetry {

    companion object {

        /**
         * Shared by every caller; a PublishSubject reaches only current subscribers, and the DROP
         * strategy below discards signals that arrive while a subscriber has no pending request.
         */
        private val connectionSubject: PublishSubject<Unit> = PublishSubject.create()

        /** Code 2 is a reachable network: the waiting requests are resubscribed. */
        private val connectionObserver = Observer<ConnectionStatus> {
            if (it.code == 2) connectionSubject.onNext(Unit)
        }

        fun retryOnNoInternet(errorFlowable: Flowable<Any>): Flowable<Any> = run {
            // Start observing the network state once; observeForever has to run on the main thread
            val networkState = ConnectionModule.connectionClient
            if (!networkState.hasObservers()) {
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    networkState.observeForever(connectionObserver)
                } else {
                    Handler(Looper.getMainLooper()).post { networkState.observeForever(connectionObserver) }
                }
            }
            // The unchecked casts only retype the Flowable so that Retry.bind accepts the error
            // stream and its result fits the Flowable<Any> return type.
            @Suppress("UNCHECKED_CAST")
            Retry(
                NoInternetConnectionException::class,
                connectionSubject.toFlowable(BackpressureStrategy.DROP)
            ).bind<Any>(errorFlowable as Flowable<Throwable>) as Flowable<Any>
        }

        /** The repositories' retryWhen form of [retryOnNoInternet]. */
        @Suppress("UNCHECKED_CAST")
        fun retry(errorFlowable: Flowable<Throwable>): Flowable<Any> =
            retryOnNoInternet(errorFlowable as Flowable<Any>)
    }
}
