package ua.renlalix.ap24v6.services.updateapp

import com.google.android.gms.internal.mlkit_vision_common.M2

import ua.renlalix.ap24v6.services.mobipay.LazyProviderFactory
import ua.renlalix.core.utils.storage.BooleanPrefDelegate
import ua.renlalix.p24core.sessiondata.SessionPrefs

object UpdateAppPrefs {
    /**
     * Persisted under the key "ignoreVersion"; reads false until it is first written.
     */
    var ignoreVersion: Boolean by BooleanPrefDelegate(SessionPrefs.preferences, "ignoreVersion", false)

    val firstValue = M2.b(LazyProviderFactory(24))

    val secondValue = M2.b(LazyProviderFactory(25))

    val flag = M2.b(LazyProviderFactory(26))

    /**
     * Throws if the flag's value is not a Boolean.
     */
    fun isFlagSet() = flag.value as Boolean

    const val APP_GALLERY_URL =
        "https://appgallery.cloud.huawei.com/ag/n/app/APP_ID?locale=ru_RU&source=appshare&subsource=APP_ID"
}
