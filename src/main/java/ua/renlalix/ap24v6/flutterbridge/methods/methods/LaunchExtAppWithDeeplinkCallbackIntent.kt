/*
 * Runs the UrlIntent launch and keeps the call's result, so that a later makeCallback call can
 * answer Flutter.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate

class LaunchExtAppWithDeeplinkCallbackIntent : UrlIntent() {

    private var flutterResult: FlutterMethodResult? = null

    override fun execute(
        operationId: String,
        arguments: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate,
    ) {
        this.flutterResult = result
        super.execute(operationId, arguments, result, activityDelegate)
    }

    fun makeCallback(string: String?) {
        // A null or empty string answers true, any other string is sent as is, for example "ok"
        // gives "ok".
        flutterResult?.success(if (string.isNullOrEmpty()) true else string)
    }
}
