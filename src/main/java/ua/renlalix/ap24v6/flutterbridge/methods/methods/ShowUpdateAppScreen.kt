/*
 * Opens UpdateAppActivity for the update type named by param, and does nothing when no activity is
 * attached.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.ap24v6.services.updateapp.UpdateAppActivity
import ua.renlalix.ap24v6.services.updateapp.UpdateType

class ShowUpdateAppScreen : BaseUiFlutterMethod() {

    override fun execute(operationId: String, param: Any?, result: FlutterMethodResult, activityDelegate: P24ActivityDelegate) {
        val activity = activityDelegate.activity ?: return
        // param is compared with the enum constant names exactly; null, a non-string or an unknown
        // name such as "FOO" falls back to VPN.
        val updateType = UpdateType.entries.find { it.name == param } ?: UpdateType.VPN
        UpdateAppActivity.showUpdateAppActivity(activity, updateType)
    }
}
