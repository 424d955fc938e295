package lib.common.data.prefs

import ua.renlalix.core.base.CoreApplication
import ua.renlalix.p24core.settingsdata.AppSettings

/** The start-up flags that the main screen reads. */
object AppPreferences {
    private const val OPEN_SCANNER_REQUESTED = "openScannerRequested"

    @JvmStatic
    fun isOnboardingShown(): Boolean = AppSettings.onBoardingWasShown

    @JvmStatic
    fun isOpenScannerRequested(): Boolean =
        CoreApplication.instance.sharedPreferences.getBoolean(OPEN_SCANNER_REQUESTED, false)

    @JvmStatic
    fun setOpenScannerRequested(requested: Boolean) {
        CoreApplication.instance.sharedPreferences.edit().putBoolean(OPEN_SCANNER_REQUESTED, requested).apply()
    }

    /** The permissions screen was closed without granting: it is not shown again. */
    @JvmStatic
    fun isLocationRequestSkipped(): Boolean = AppSettings.wasPermissionScreenShown

    @JvmStatic
    fun isNotificationsRequestSkipped(): Boolean = AppSettings.wasPermissionScreenShown
}
