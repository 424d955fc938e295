package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.ap24v6.utils.ActivityConfigurator

/**
 * The Flutter screen ends screen capturing; the window is kept out of captures again.
 */
class CloseScreenCapturing : BaseUiFlutterMethod() {
    override fun execute(
        operationId: String,
        param: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate
    ) {
        activityDelegate.activity?.let { ActivityConfigurator.setScreenCapturing(it, false) }
        result.success(null)
    }
}
