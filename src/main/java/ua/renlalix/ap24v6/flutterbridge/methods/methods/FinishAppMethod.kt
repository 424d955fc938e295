/*
 * Flutter bridge method that finishes the host activity and every activity beneath it in its task
 * that shares its affinity.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate

class FinishAppMethod : BaseUiFlutterMethod() {
    override fun execute(operationId: String, payload: Any?, result: FlutterMethodResult, activityDelegate: P24ActivityDelegate) {
        activityDelegate.activity?.finishAffinity()
    }
}
