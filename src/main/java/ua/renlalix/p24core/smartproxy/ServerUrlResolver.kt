/*
 * Maps the server URL stored in settings to a ProxyEnvironment, reading the preference again on
 * each access.
 */
package ua.renlalix.p24core.smartproxy

import java.net.URL
import unnamed.StringHelpers

class ServerUrlResolver {

    private val _serverUrl by ServerSettings.serverUrl

    val serverConfig: ProxyEnvironment get() {
        val serverUrl = _serverUrl
        return if (serverUrl.startsWith("https://127.0.0.1:80")) {
            // Local test server: use its port, or 8001 when none is given
            AutoTestsEnvironment(
                try {
                    val url = URL(serverUrl)
                    url.port.takeIf { it != -1 }?.toString()
                } catch (e: Exception) {
                    null
                } ?: "8001"
            )
        } else {
            (ProxyEnvironment.lazyEnvironments.value as List<*>)
                .filterIsInstance<ProxyEnvironment>()
                .find { it.baseUrl == serverUrl } ?: ReleaseEnvironment.RELEASE
        }
    }

    /** The environment the server URL setting points at. */
    fun environment(): ProxyEnvironment = serverConfig

    fun getEnvironment(): ProxyEnvironment = serverConfig

    fun getServerAppId(): String {
        return StringHelpers.concatStrings(_serverUrl, "YOUR_APP_ID")
    }
}
