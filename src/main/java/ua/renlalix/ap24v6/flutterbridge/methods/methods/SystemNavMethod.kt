/*
 * Sets the navigation bar styling from a Flutter boolean. A light request on FlutterMainActivity
 * colours the navigation bar with the theme's secondary background and lets content draw behind
 * the system bars. Every other case turns fitting content inside them back on.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import androidx.core.view.WindowCompat
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.ap24v6.main.FlutterMainActivity
import ua.renlalix.pbthemes.ThemeUtilsPb

internal class SystemNavMethod : BaseUiFlutterMethod() {
    override fun execute(
        operationId: String,
        param: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate
    ) {
        // param must be a Boolean; null or any other type throws here.
        val isLight = param as Boolean
        activityDelegate.activity?.let { activity ->
            if (isLight && activity is FlutterMainActivity) {
                activity.window?.navigationBarColor =
                    ThemeUtilsPb.getColorByAttr(activity, R.attr.pb_secondaryBackgroundColor_attr)
                WindowCompat.setDecorFitsSystemWindows(activity.window, false)
            } else {
                WindowCompat.setDecorFitsSystemWindows(activity.window, true)
            }
        }
    }
}
