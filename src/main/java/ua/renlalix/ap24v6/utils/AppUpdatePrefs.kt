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

    /**
     * Set after an auth error; the next full sign-in then checks whether an app update is needed
     * and clears it.
     */
    var showedError: Boolean by needShowUpdateBarPref

    fun setNeedShowSnackBar(needShow: Boolean) {
        showedError = needShow
    }
    /**
     * Read and written only under the "_v2" key.
     */
    private var currentAppVersion: String by currentAppVersionPref
}
