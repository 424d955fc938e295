/*
 * Flutter bridge method that closes every activity in the host activity's task and drops that task
 * from the recent-tasks list.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate

class FinishAppAndRemoveTask : BaseUiFlutterMethod() {
    override fun execute(operationId: String, payload: Any?, result: FlutterMethodResult, activityDelegate: P24ActivityDelegate) {
        // Does nothing when no activity is attached to the delegate.
        activityDelegate.activity?.finishAndRemoveTask()
    }
}
