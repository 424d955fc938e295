/*
 * When a connection check chain ends in error, this handler logs it and clears the pinger's cached
 * port, so the next check probes every port again.
 */
package ua.renlalix.core.connectionavailable

import io.reactivex.functions.Consumer

internal class PingPortHandler (private val checker: ConnectionPinger) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            checker.logger.t("j").v("ping error, reset primaryTcpPingPort")
            checker.primaryTcpPingPort = null
        }
    }
