package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate

/** Opens the system settings page of this app (for permissions the user turned off). */
class OpenSettingsApp : BaseUiFlutterMethod() {
    override fun execute(
        operationId: String,
        argument: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate
    ) {
        val activity = activityDelegate.activity ?: return
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
