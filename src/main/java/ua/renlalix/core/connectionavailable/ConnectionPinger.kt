/*
 * Checks whether a remote host accepts TCP connections and reports the answer as a Boolean.
 * checkConnection first probes three fixed ports together and caches the first one that answers in
 * primaryTcpPingPort; after that, only the cached port is probed. CheckFunction turns a false
 * result into an error, and RetryDelayFunction retries it with growing delays. startPeriodicPing
 * runs one such check and forwards the result to pingSource, which NetworkStateLiveData reads.
 */
package ua.renlalix.core.connectionavailable

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.atomic.AtomicInteger

import ua.renlalix.core.logger.Logger
import ua.renlalix.core.utils.ioToMain

internal class ConnectionPinger (val logger: Logger) {

    /**
     * Holds the port found by the multi-port probe. It is cleared when a probe chain fails, which
     * sends the next check back to probing all ports.
     */
    var primaryTcpPingPort: Int? = null
    private var pingSubscription: Disposable? = null
    var pingActive: Boolean = false
    private val pingSubject = PublishSubject.create<Boolean>()
    private val pingTrigger = Consumer<Throwable> {
        logger.e(it)
    }

    val pingSource: PublishSubject<Boolean> = pingSubject

    /**
     * The branch is chosen when the Single is built, so a retry from retryWhen repeats the same
     * branch. The cached-port branch still reads the port again at each subscription.
     */
    fun checkConnection(): Single<Boolean> {
        return if (primaryTcpPingPort == null) {
            val portChecks = COMMON_PORTS.map { port ->
                Observable.fromCallable { port to isPortReachable(port) }.ioToMain()
            }
            // Counts failed ports and is reset on error, so a retried probe again needs every port
            // to fail. Example: two unreachable results raise the count to 2 and emit nothing; a
            // third failure makes it 3, equal to the list size, and raises the error.
            val failedChecks = AtomicInteger()
            // the first reachable port wins; an error is raised once every port has failed
            Observable.merge(portChecks)
                .flatMap { (port, reachable) ->
                    when {
                        reachable -> Observable.just(port)
                        failedChecks.incrementAndGet() == portChecks.size ->
                            Observable.error<Int>(IllegalStateException("no reachable port"))
                        else -> Observable.empty<Int>()
                    }
                }
                .firstOrError()
                .doOnError { failedChecks.set(0) }
                .doOnSuccess {
                    logger.t("j").v("available port found: $it")
                    primaryTcpPingPort = it
                }.map {
                    true
                }
                .doOnError {
                    logger.t("j").v("available port NOT found ${it.message}")
                    primaryTcpPingPort = null
                }
                .onErrorReturn { false }
        } else {
            // A port cleared in the meantime reads as null and counts as unreachable.
            Single.fromCallable { primaryTcpPingPort?.let { isPortReachable(it) } ?: false }
                .ioToMain()
        }.map (CheckFunction())
            .retryWhen (RetryDelayFunction())
            .doOnError (PingPortHandler(this))
            .onErrorReturnItem(false)
    }

    companion object {
        private val COMMON_PORTS :List<Int> = listOf(53, 80, 443)
    }

    private fun isPortReachable(port: Int): Boolean {
        var isReachable: Boolean
        var socket: Socket? = null
        try {
            socket = Socket()
            // Connects with a three-second timeout. Any IOException, including a timeout, counts
            // as unreachable.
            socket.connect(InetSocketAddress("8.8.8.8", port), 3000)
            isReachable = socket.isConnected
        } catch (e: IOException) {
            logger.t("j").v(e.message)
            isReachable = false
        } finally {
            if (socket != null) {
                try {
                    socket.close()
                } catch (e: IOException) {
                    logger.t("j").v(e.message)
                }

            }
        }
        return isReachable
    }

    fun startPeriodicPing() {
        logger.t(ConnectionPinger::class.java.simpleName).v("$this| startPeriodicPing")
        // Disposes any previous subscription first, so only one check chain feeds pingSubject.
        if (pingSubscription != null) {
            logger.t(ConnectionPinger::class.java.simpleName).v("$this| stopping previous ping observable")
            stopPeriodicPing()
        }
        // Runs a single check, not a repeating one. Its result, which is false once the retries
        // are used up, goes to pingSource; pingTrigger only logs errors.
        pingSubscription = checkConnection()
            .subscribe(Consumer<Boolean> { pingSubject.onNext(it) }, pingTrigger)
    }

    fun stopPeriodicPing() {
        logger.t(ConnectionPinger::class.java.simpleName).v("$this| stopPeriodicPing")
        val subscription = pingSubscription
        // The field is cleared only when a still-live subscription is disposed.
        if (subscription != null && !subscription.isDisposed) {
            try {
                subscription.dispose()
                pingSubscription = null
            } catch (ex: Exception) {
                // disposal errors are ignored
            }
        }
    }
}
