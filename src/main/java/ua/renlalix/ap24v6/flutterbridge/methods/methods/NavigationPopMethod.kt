/*
 * Closes the Flutter host screen. The optional String payload is passed to
 * FlutterPayloadObservable, the execute helper stops observing the activity's lifecycle, and the
 * Flutter fragment is detached from the shared engine before the activity finishes. Only a
 * FlutterMainActivity is handled, and no result is sent.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.P24FlutterMethodExecuteHelper
import ua.renlalix.ap24v6.main.FlutterMainActivity

class NavigationPopMethod : BaseUiFlutterMethod() {

    override fun execute(
        operationId: String,
        arguments: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate
    ) {
        val activity = activityDelegate.activity as? FlutterMainActivity ?: return
        (arguments as? String)?.let { payload ->
            FlutterPayloadObservable.sendUpdateEvent(payload)
        }
        // Removed before finish, so the helper gets no lifecycle events from an activity that is
        // being closed.
        activity.lifecycle.removeObserver(P24FlutterMethodExecuteHelper)
        // These steps run only when both the fragment and the shared engine exist; the view is
        // detached first, then the activity, then the engine is told the app is paused.
        activity.flutterFragment?.let { flutterFragment ->
            P24FlutterEngine.flutterEngine?.let { flutterEngine ->
                flutterFragment.detachFlutterView()
                flutterFragment.detachFromActivity()
                flutterEngine.lifecycleChannel.appIsPaused()
                flutterFragment.setAttached(false)
            }
        }
        activity.finish()
    }

    companion object {
        const val ERROR_MESSAGE_EXTRA = "errorMessage"
    }
}
