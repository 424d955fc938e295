// Stands in for helpers of an obfuscated library class: building the network configuration of the bank's API
// (used for the shared NetworkApi and for the confirm flow).
package com.google.android.gms.internal.mlkit_vision_common

import ua.renlalix.ap24v6.network.AuthNetworkHolder
import ua.renlalix.ap24v6.network.NetworkLambdas
import ua.renlalix.ap24v6.network.SessionHeadersInterceptor
import ua.renlalix.ap24v6.network.SessionResponseInterceptor
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.network.NetworkConfiguration
import ua.renlalix.core.network.networkConfiguration
import ua.renlalix.p24core.smartproxy.ServerSettings

object i4 {

    /**
     * A new configuration for the selected server: its base URL, the SSL setup of that server,
     * default timeouts and gzip, session and device headers on every request, the answers checked
     * for errors and the session's end (SessionResponseInterceptor), TLS handshake failures reported
     * as a VPN problem, and logging while LoggerFactory.logEnable is on.
     */
    @JvmStatic
    fun a(): NetworkConfiguration = networkConfiguration {
        baseUrl(ServerSettings.url)
        defaultTimeoutNetworkConfiguration()
        defaultInterceptorNetworkConfiguration()
        setSslSocketFactory(AuthNetworkHolder.getNetworkConfig(false))
        addParamsModifier(SessionHeadersInterceptor())
        setOutInterceptor(SessionResponseInterceptor(false))
        setErrorInterceptor(NetworkLambdas(12))
        logEnabled = LoggerFactory.logEnable
    }
}
