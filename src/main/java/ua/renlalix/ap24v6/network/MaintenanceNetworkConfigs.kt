package ua.renlalix.ap24v6.network

import com.google.android.gms.internal.mlkit_vision_text_common.i0

import org.json.JSONObject

import ua.renlalix.core.network.NetworkConfiguration
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.helpers.PrivatResponse
import ua.renlalix.core.network.networkConfiguration
import ua.renlalix.p24core.smartproxy.ServerSettings
import ua.renlalix.p24core.smartproxy.TestEnvironment

/**
 * Holds two pre-built [NetworkConfiguration] instances.
 *
 * [checkMaintenanceWork] turns a maintenance-work response into a [NetworkResponseErrorException].
 */
object MaintenanceNetworkConfigs : NetworkTag {

    /**
     * Both configs share the SSL setup. Only maintenanceConfig turns maintenance replies into
     * errors.
     */
    val maintenanceConfig: NetworkConfiguration =
        networkConfiguration {
            // The auth requests go to the proxy's auth path of the server in use;
            // ServerPrefs.applyServerUrl moves it when the server is switched.
            baseUrl(ServerSettings.instance.serverConfig.baseUrl + "proxy/" + "auth/")
            configureSsl(this)
            addResponseCheck { checkMaintenanceWork(it) }
        }

    val fallbackConfig: NetworkConfiguration =
        networkConfiguration {
            baseUrl(ServerSettings.instance.serverConfig.baseUrl + "proxy/" + "reauth/")
            configureSsl(this)
            // Re-auth confirms the running session: its sid and access_token go as headers.
            inInterceptor(NetworkLambdas(5))
        }

    fun checkMaintenanceWork(response: PrivatResponse) {
        val body = response.body
        // A case-sensitive substring test skips JSON parsing for ordinary bodies. A matching body
        // that is not JSON makes JSONObject throw.
        if (body.contains("maintenance_work", false)) {
            val json = JSONObject(body)
            val status = json.optString("status")
            val errorCode = json.optString("errorCode")
            // optString returns an empty string for missing keys, so both fields must be present
            // and match.
            if (status == "error" && errorCode == "maintenance_work") {
                throw NetworkResponseErrorException(response.code, errorCode, null, body)
            }
        }
    }

    // Custom SSL is used only for the test server and local proxy addresses
    fun configureSsl(configuration: NetworkConfiguration) {
        val settings = ServerSettings.instance
        if (settings.serverConfig != TestEnvironment.TEST &&
            !settings.serverConfig.url.startsWith("https://127.0.0.1:80", false)
        ) {
            return
        }
        configuration.setSslSocketFactory(i0.a())
    }
}
