package lib.base.data.prefs

import ua.renlalix.p24core.settingsdata.AppSettings

/** The app's stored first-start flags (kept in the app settings). */
object AppPreferences {
    fun setOnBoardingShown(shown: Boolean) {
        AppSettings.onBoardingWasShown = shown
    }
}
