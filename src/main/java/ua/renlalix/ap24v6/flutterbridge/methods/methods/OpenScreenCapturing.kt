package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.ap24v6.utils.ActivityConfigurator

/**
 * The Flutter screen lets the user capture the screen (screenshots, recording).
 */
class OpenScreenCapturing : BaseUiFlutterMethod() {
    override fun execute(
        operationId: String,
        param: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate
    ) {
        activityDelegate.activity?.let { ActivityConfigurator.setScreenCapturing(it, true) }
        result.success(null)
    }
}
