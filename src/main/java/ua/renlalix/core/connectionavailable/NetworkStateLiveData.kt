/*
 * Exposes the device's connection status as LiveData, built from system connectivity broadcasts
 * and from the TCP ping results of ConnectionPinger. While the LiveData has observers, each
 * broadcast calls refreshState, which pushes the current isOnline answer into connectivitySubject.
 * A connected device starts a ping and yields status 2 or 1 from its results; a disconnected one
 * stops the ping and yields 0. Each new status is posted and also emitted on resultSubject.
 * onActive and onInactive work as a pair, registering and then releasing the receiver and the ping
 * subscription.
 */
package ua.renlalix.core.connectionavailable

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Context.CONNECTIVITY_SERVICE
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.ConnectivityManager.CONNECTIVITY_ACTION

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.logger.Logger
import ua.renlalix.core.utils.ioToMain

internal class NetworkStateLiveData constructor(
    val application: CoreApplication,
    private val logger: Logger
) : LiveData<ConnectionStatus>() {

    private var pingSubscription: Disposable? = null
    /**
     * Mirrors the LiveData's active state, so filters drop connectivity and ping values that
     * arrive after onInactive.
     */
    private var active: Boolean = false
    /**
     * Becomes true once a ping result has arrived since the last onInactive, which makes the
     * initial status on a later connection 1 instead of 2.
     */
    private var pingStarted: Boolean = false

    private val connectivitySubject = PublishSubject.create<Boolean>()
    private val resultSubject = PublishSubject.create<ConnectionStatus>()
    internal val pollIntervalMs = 2000L

    private val pinger = ConnectionPinger(logger)

    /**
     * Routed through publishState so posted values also reach resultSubject. publishState calls
     * super.postValue, so this override is not re-entered.
     */
    override fun postValue(state: ConnectionStatus) {
        publishState(state)
    }

    override fun setValue(state: ConnectionStatus) {
        super.setValue(state)
        resultSubject.onNext(state)
    }

    // Without a posted value the status is derived from the current network state
    override fun getValue(): ConnectionStatus? {
        // The fallback is never stored, so it is computed again on every call until a value is
        // posted.
        return super.getValue() ?: ConnectionStatus(if (isOnline(application)) 2 else 0)
    }

    override fun observeForever(observer: Observer<in ConnectionStatus>) {
        // For the first observer, super.observeForever activates the LiveData and runs onActive,
        // which subscribes to connectivitySubject. refreshState must come after that, because a
        // PublishSubject drops values that have no subscriber.
        super.observeForever(observer)
        refreshState()
    }

    public override fun onActive() {
        super.onActive()
        active = true
        logger.t(NetworkStateLiveData::class.java.simpleName).d("$this | onActive()")
        val intentFilter = IntentFilter(CONNECTIVITY_ACTION)
        application.registerReceiver(connectivityReceiver, intentFilter)

        // Because of distinctUntilChanged, a repeated connected broadcast does not start a second
        // ping.
        pingSubscription = connectivitySubject
            .filter { active }
            .distinctUntilChanged()
            .flatMap { isConnected ->
                logger.t("ConnectionStateListener").v("is active: $active")
                // Example: a first connection emits 2 at once. A later false ping result maps to
                // 1, and ConnectionStateHandler re-checks the network, which may emit 0 through
                // connectivitySubject.
                if (isConnected) {
                    pinger.apply {
                        pingActive = true
                        startPeriodicPing()
                    }
                    // initial status first, then the statuses derived from the ping results
                    Observable.concat(
                        Observable.just(if (pingStarted) 1 else 2),
                        pinger.pingSource
                            .filter { active }
                            .doOnNext(ConnectionStateHandler(this))
                            .distinctUntilChanged()
                            .doAfterNext { pingStarted = true }
                            .map { isReachable -> if (isReachable) 2 else 1 }
                    )
                } else {
                    pinger.apply {
                        pingActive = false
                        stopPeriodicPing()
                    }
                    // On disconnect, the status becomes 0 and the pinger is stopped.
                    Observable.just(0)
                }
            }
            .ioToMain()
            .doOnNext {
                logger.t("ConnectionStateListener").t("networkSubject").v("before doOnNext->$it")
            }
            .distinctUntilChanged()
            .subscribe({
                logger.t("ConnectionStateListener").t("networkSubject").v("subscribe(isConnected ->$it")
                // The outer distinctUntilChanged keeps equal consecutive statuses from being
                // posted twice.
                publishState(ConnectionStatus(it))
            }) { logger.e(it) }
    }

    fun publishState(new: ConnectionStatus) {
        // Calls LiveData's own postValue, not the override above.
        super.postValue(new)
        resultSubject.onNext(new)
    }

    public override fun onInactive() {
        super.onInactive()

        active = false
        logger.t(NetworkStateLiveData::class.java.simpleName).d("$this| onInactive()")

        // This must follow the matching registerReceiver in onActive, because unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        application.unregisterReceiver(connectivityReceiver)

        // The pinger is stopped only if the subscription was still live.
        pingSubscription?.takeUnless(Disposable::isDisposed)?.let {
            it.dispose()
            pinger.apply {
                pingActive = false
                stopPeriodicPing()
            }
        }

        // Reset so that the next activation starts with status 2.
        pingStarted = false
    }

    fun refreshState() {
        connectivitySubject.onNext(isOnline(application))
    }


    fun isOnline(application: CoreApplication): Boolean {
        return try {
            // Any exception, including a failed cast, is logged and read as offline.
            val activeNetworkInfo = application.getSystemService(CONNECTIVITY_SERVICE).let {
                (it as ConnectivityManager).activeNetworkInfo
            }
            activeNetworkInfo != null && activeNetworkInfo.isConnected
        } catch (e: Exception) {
            logger.t(NetworkStateLiveData::class.java.simpleName).t("isOnline").e(e)
            false
        }
    }

    /**
     * Every connectivity broadcast re-reads the network state; the intent itself is not examined.
     */
    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            refreshState()
        }
    }
}
