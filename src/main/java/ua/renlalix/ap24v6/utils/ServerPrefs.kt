/*
 * Holds server choices in SettingsPreferences.serverPref and pushes a chosen proxy address into
 * the network configs. Each setting is a preference delegate, so reads and writes go straight to
 * storage, and the getter functions wrap the private properties. applyServerUrl saves the address,
 * then sets the base URL and SSL on the main network config and on the maintenance and fallback
 * configs.
 */
package ua.renlalix.ap24v6.utils

import ua.renlalix.ap24v6.network.AuthNetworkHolder
import ua.renlalix.ap24v6.network.MaintenanceNetworkConfigs
import ua.renlalix.core.utils.storage.BooleanPrefDelegate
import ua.renlalix.core.utils.storage.StringPrefDelegate
import ua.renlalix.p24core.settingsdata.SettingsPreferences
import ua.renlalix.p24core.smartproxy.ProxyEnvironment
import ua.renlalix.p24core.smartproxy.ServerSettings
import com.google.android.gms.internal.mlkit_vision_text_common.j0

object ServerPrefs {
    private val serverPrefs = SettingsPreferences.serverPref

    fun getChannelServerTypeForFrontController2() = channelServerTypeForFrontController

    /** The channels server in use: "TEST" or "REAL". */
    fun getServerType() = channelServerTypeForFrontController

    fun getUseTestEdsServer2() = useTestEdsServer

    fun isSslOn() = _isSslOn

    /**
     * Both channelServerTypeForFrontController and channelServer delegate to this one pref, so
     * setting channelServer changes what getServerType returns; when unset it reads "REAL".
     */
    private val channelServerPref = StringPrefDelegate(
        serverPrefs,
        "channelServerForFrontController",
        "REAL"
    )
    val useExpiredCertificatePref =
        BooleanPrefDelegate(serverPrefs, "useExpiredCertificate", false)
    private val useTestEdsServerPref = BooleanPrefDelegate(serverPrefs, "useTestEdsServer", false)
    private val isSslOnPref = BooleanPrefDelegate(serverPrefs, "isSslOn", true)

    private var channelServerTypeForFrontController: String by channelServerPref
    var useExpiredCertificate: Boolean by useExpiredCertificatePref
    var useTestEdsServer: Boolean by useTestEdsServerPref
    private var _isSslOn: Boolean by isSslOnPref

    /** The channels server chosen on the administration screen: "TEST" or "REAL". */
    var channelServer: String by channelServerPref

    fun setSslOn(value: Boolean) {
        _isSslOn = value
    }

    /**
     * For a settings.url of U, the maintenance config gets U + "proxy/auth/" and the fallback
     * config gets U + "proxy/reauth/". Each of them gets configureSsl only after its base URL is
     * set. If j0.a is null it throws IllegalStateException, and by then the address is already
     * saved.
     */
    fun applyServerUrl(url: ProxyEnvironment) {
        val settings = ServerSettings
        settings.serverUrl.saveToPref(settings.serverUrl.key, url.baseUrl)
        val netApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        netApi.networkConfiguration.baseUrl(settings.url)
        val location = settings.url + "proxy/" + "auth/"
        val maintenanceConfig = MaintenanceNetworkConfigs.maintenanceConfig
        maintenanceConfig.baseUrl(location)
        MaintenanceNetworkConfigs.configureSsl(maintenanceConfig)
        val location2 = settings.url + "proxy/" + "reauth/"
        val fallbackConfig = MaintenanceNetworkConfigs.fallbackConfig
        fallbackConfig.baseUrl(location2)
        MaintenanceNetworkConfigs.configureSsl(fallbackConfig)
        val netApi2 = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        netApi2.networkConfiguration.setSslSocketFactory(AuthNetworkHolder.getNetworkConfig(false))
    }
}
