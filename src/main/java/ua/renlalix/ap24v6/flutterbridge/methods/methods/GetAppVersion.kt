/*
 * Answers a Flutter call with two version values side by side: the one DeviceUtils reports for the
 * value of W3.a(), and SessionData.currentAppVersion.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import com.google.android.gms.internal.mlkit_vision_common.W3
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.utils.DeviceUtils

internal class GetAppVersion : BaseBackgroundFlutterMethod() {

    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        val version = DeviceUtils.getApplicationVersion(W3.a())
        val currentVersion = SessionData.currentAppVersion
        // Both keys are always present, and neither value is checked or compared here.
        result.success(
            hashMapOf(
                "version" to version,
                "currentVersion" to currentVersion
            )
        )
    }
}
