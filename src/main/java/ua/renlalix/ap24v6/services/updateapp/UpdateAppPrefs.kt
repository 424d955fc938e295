package ua.renlalix.ap24v6.services.updateapp

import androidx.core.content.pm.PackageInfoCompat
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.play.core.appupdate.AppUpdateManager

import ua.renlalix.ap24v6.services.mobipay.LazyProviderFactory
import ua.renlalix.ap24v6.utils.AppPreferences
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.connectionavailable.ConnectionModule
import ua.renlalix.core.utils.storage.BooleanPrefDelegate
import ua.renlalix.p24core.sessiondata.SessionPrefs

object UpdateAppPrefs {
    /**
     * Persisted under the key "ignoreVersion"; reads false until it is first written.
     */
    var ignoreVersion: Boolean by BooleanPrefDelegate(SessionPrefs.preferences, "ignoreVersion", false)

    val firstValue = lazy(LazyProviderFactory(24))

    val secondValue = lazy(LazyProviderFactory(25))

    val flag = lazy(LazyProviderFactory(26))

    /**
     * Throws if the flag's value is not a Boolean.
     */
    fun isFlagSet() = flag.value as Boolean

    /**
     * Whether Google Play services serve this device ([flag]): the update is then taken from
     * Google Play, else (on a Huawei device) from AppGallery. Not the administration setting
     * [ignoreVersion], which only skips the version check.
     */
    @JvmStatic
    fun isVersionIgnored(): Boolean = isFlagSet()

    /** Huawei devices take the update from AppGallery. */
    val hasHuaweiServices: Boolean
        get() = secondValue.value as Boolean

    /** Play's update manager, asked whether Play offers the update. */
    val gcmInfoTaskManager: AppUpdateManager
        get() = firstValue.value as AppUpdateManager

    /** The installed version is below the lowest one the server still supports (app config). */
    fun isImmediateUpdate(): Boolean = installedVersion() < AppPreferences.minSupportedAppVersion

    /** The server names a newer version than the installed one (app config). */
    val isNeedUpdate: Boolean
        get() = installedVersion() < AppPreferences.currentAppVersion

    /** The device is offline now, so Play can't be asked about the update. */
    val isConnectionWasLost: Boolean
        get() = !ConnectionModule.connectionClient.isOnline(CoreApplication.getInstance())

    private fun installedVersion(): Long {
        val context = W3.a()
        return PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
    }

    const val APP_GALLERY_URL =
        "https://appgallery.cloud.huawei.com/ag/n/app/APP_ID?locale=ru_RU&source=appshare&subsource=APP_ID"
}
