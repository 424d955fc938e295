/*
 * Opens the administrator's service: it builds a deep link from UserSettings.administrator with an
 * empty second argument, clears its serviceData and hands it to c4.a with the current activity.
 * With no activity nothing happens, and no result is ever sent.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import com.google.android.gms.internal.mlkit_vision_common.c4
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.ap24v6.servicenavigation.DeepLinkParser
import ua.renlalix.ap24v6.services.userinfo.UserSettings

class NavigateAdministration : BaseUiFlutterMethod() {

    override fun execute(
        operationId: String,
        arguments: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate
    ) {
        val activity = activityDelegate.activity ?: return
        c4.a(activity, DeepLinkParser.buildDeepLink(UserSettings.administrator, "").copy(serviceData = null))
    }
}
