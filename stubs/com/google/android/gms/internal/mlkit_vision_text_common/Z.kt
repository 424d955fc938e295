// Stands in for helpers of an obfuscated library class: the description of this device sent as User-Agent-Mob.
package com.google.android.gms.internal.mlkit_vision_text_common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.biometric.BiometricManager
import ua.renlalix.confirmcore.api.UserAgentMobBean
import ua.renlalix.confirmcore.base.FirstInitStorage
import ua.renlalix.core.utils.DeviceUtils
import ua.renlalix.core.utils.LocaleUtils
import ua.renlalix.core.utils.hasPermission

object Z {

    /** What is known of this device, this install and the server it talks to. */
    @JvmStatic
    fun a(context: Context): UserAgentMobBean {
        if (FirstInitStorage._firstInitTime <= 0L) FirstInitStorage._firstInitTime = System.currentTimeMillis()
        val location = if (hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)?.let { manager ->
                manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
            }
        } else null
        // Apps that may drive the device from afar: those with an accessibility service turned on.
        val remoteApps = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
            ?.split(':')?.map { it.substringBefore('/') }?.filter { it.isNotEmpty() }?.distinct().orEmpty()
        val tablet = context.resources.configuration.smallestScreenWidthDp >= 600
        return UserAgentMobBean(
            imeiGenerate = DeviceUtils.getImeiGenerated(context).orEmpty(),
            lat = location?.latitude?.toString().orEmpty(),
            lng = location?.longitude?.toString().orEmpty(),
            osVersion = Build.VERSION.RELEASE.orEmpty(),
            appVersion = DeviceUtils.getApplicationVersion(context),
            isRooted = DeviceUtils.isRooted(),
            model = Build.MODEL.orEmpty(),
            brand = Build.BRAND.orEmpty(),
            industrialName = Build.PRODUCT.orEmpty(),
            display = Build.DISPLAY.orEmpty(),
            hardware = Build.HARDWARE.orEmpty(),
            deviceModel = Build.DEVICE.orEmpty(),
            firstInitTime = FirstInitStorage._firstInitTime.toString(),
            modelType = if (tablet) "tablet" else "phone",
            nfcHce = context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION),
            biometric = BiometricManager.from(context)
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS,
            lang = LocaleUtils.currentLocale(context).language,
            emulator = Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE == "goldfish" ||
                Build.HARDWARE == "ranchu" || Build.PRODUCT.contains("sdk"),
            isRemoteAccessAppExist = remoteApps.isNotEmpty(),
            remoteAccessAppsList = remoteApps,
            host = j0.a?.networkConfiguration?.baseUrl?.let { Uri.parse(it).host }.orEmpty()
        )
    }
}
