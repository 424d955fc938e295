package ua.renlalix.p24core.smartproxy

import ua.renlalix.core.utils.storage.StringPrefDelegate
import ua.renlalix.p24core.settingsdata.SettingsPreferences

object ServerSettings {

    val instance by lazy { ServerUrlResolver() }

    /**
     * ServerUrlResolver reads this delegate, so the key and default set here decide its
     * environment.
     */
    val serverUrl = StringPrefDelegate(
        SettingsPreferences.serverPref,
        "serverUrl_mob1",
        "https://mob1.example/api/",
        true
    )


    /** The environment the server URL setting points at. */
    val environment: ProxyEnvironment get() = instance.serverConfig

    fun currentEnvironment(): ProxyEnvironment = instance.serverConfig

    /** The base URL of that environment. */
    val url: String get() = instance.serverConfig.baseUrl

    /** The base URL of that environment without its closing slash, for paths of the platform. */
    val platformUrl: String get() = url.trimEnd('/')
}
