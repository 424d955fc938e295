/*
 * Undoes the current activity's lock-screen and screen-on behaviour. It then answers Flutter with
 * true, even when no activity is attached.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.os.Build
import android.view.WindowManager
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate

class ClearActivityFlags : BaseUiFlutterMethod() {
    override fun execute(
        operationId: String,
        arguments: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate
    ) {
        activityDelegate.activity?.let {
            // From O_MR1 on, the activity's show-when-locked setting is turned off instead of the window flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) it.setShowWhenLocked(false)
            else it.window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)

            // Both screen flags are cleared in one call by OR-ing their bits, on every Android
            // version.
            it.window.clearFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        }

        result.success(true)
    }
}
