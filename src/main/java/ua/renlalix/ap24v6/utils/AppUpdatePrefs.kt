package ua.renlalix.ap24v6.utils

import ua.renlalix.core.utils.storage.BooleanPrefDelegate
import ua.renlalix.core.utils.storage.StringPrefDelegate
import ua.renlalix.p24core.settingsdata.SettingsPreferences

object AppUpdatePrefs {

    private val preferences = SettingsPreferences.preferences

    private val currentAppVersionPref = StringPrefDelegate(preferences, "currentAppVersion_v2")
    /**
     * Defaults to true, so the bar shows until false is stored.
     */
    private val needShowUpdateBarPref = BooleanPrefDelegate(preferences, "needShowUpdateBar", true)

    var needShowSnackBar: Boolean by needShowUpdateBarPref
    /**
     * Read and written only under the "_v2" key.
     */
    private var currentAppVersion: String by currentAppVersionPref
}
