package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.core.utils.createOpenFileIntent

/**
 * Opens the PDF file at the path Flutter passes in an outside viewer. Answers false when the file
 * is missing or no app can show it.
 */
class PdfIntent : BaseUiFlutterMethod() {
    override fun execute(
        operationId: String,
        argument: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate
    ) {
        val activity = activityDelegate.activity
        val intent = createOpenFileIntent(argument.toString(), "application/pdf", false)
        if (activity == null || intent == null || intent.resolveActivity(activity.packageManager) == null) {
            result.success(operationId, false)
            return
        }
        activity.startActivity(intent)
        result.success(operationId, true)
    }
}
