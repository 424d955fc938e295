package ua.renlalix.ap24v6.utils

import ua.renlalix.core.utils.storage.IntPrefDelegate
import ua.renlalix.core.utils.storage.LongPrefDelegate
import ua.renlalix.p24core.settingsdata.SettingsPreferences

/**
 * What the server's app config last said about app versions, and when it was read (epoch ms).
 */
object AppPreferences {
    private val preferences = SettingsPreferences.preferences

    var lastUpdateTime: Long by LongPrefDelegate(preferences, "appConfigLastUpdateTime", 0L)
    var currentAppVersion: Int by IntPrefDelegate(preferences, "serverCurrentAppVersion", 0)
    var minSupportedAppVersion: Int by IntPrefDelegate(preferences, "serverMinSupportedAppVersion", 0)
}
