/*
 * Finishes the attached activity, if there is one, and answers Flutter with -1 either way.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate

class CloseRequest : BaseUiFlutterMethod() {

    override fun execute(
        operationId: String,
        arguments: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate
    ) {
        activityDelegate.activity?.finish()
        result.success(-1)
    }

    companion object {
        /**
         * Extra key "errorMessage", the same key CheckNotificationsEnabled puts in its map.
         */
        const val ERROR_MESSAGE_EXTRA = "errorMessage"
    }
}
