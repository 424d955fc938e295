package ua.renlalix.ap24v6.utils

import android.os.Handler
import android.os.Looper
import androidx.camera.camera2.internal.F
import com.google.zxing.qrcode.detector.c
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.d
import ua.renlalix.core.connectionavailable.NetworkStateLiveData
import ua.renlalix.core.connectionavailable.ObserverTask
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.core.network.errors.Retry

internal abstract class NoInternetRetry {

    companion object {

        private val connectionMonitor = c(14)
        /**
         * One shared subject, so each connection event reaches every retry bound to it.
         */
        private val connectionSubject: d<Boolean> = d()

        fun retryOnNoInternet(errorFlowable: Flowable<Any>): Flowable<Any> = run {
            // Start observing the network state once; observeForever has to run on the main thread
            val networkState = connectionMonitor.b as NetworkStateLiveData
            // Only a call that finds no observer attaches one; later calls reuse it.
            if (!networkState.hasObservers()) {
                val observer = connectionMonitor.c as F
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    networkState.observeForever(observer)
                } else {
                    // Posting means registration happens after this method has returned.
                    Handler(Looper.getMainLooper()).post(ObserverTask(networkState, observer, 1))
                }
            }
            Retry(
                NoInternetConnectionException::class,
                connectionSubject.toFlowable(BackpressureStrategy.DROP)
            ).bind(errorFlowable)
        }
    }
}
