package ua.renlalix.p24core.smartproxy

import ua.renlalix.core.utils.storage.StringPrefDelegate
import ua.renlalix.p24core.settingsdata.SettingsPreferences

object ServerSettings {

    val instance = ServerUrlResolver()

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

}
