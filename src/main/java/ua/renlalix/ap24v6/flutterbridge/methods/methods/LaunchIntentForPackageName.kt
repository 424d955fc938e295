/*
 * Starts the launch activity of the package named by the String argument and answers true, or
 * false when any step throws.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.App

class LaunchIntentForPackageName : BaseBackgroundFlutterMethod() {

    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        // A non-String argument fails its cast inside the try, so it is reported as false and does
        // not fail the call.
        try {
            val packageManager =
                App.getInstance().packageManager
            val appIntent =
                packageManager.getLaunchIntentForPackage(arguments as String)
            App.getInstance().startActivity(appIntent)
            result.success(true)
        } catch (e: Exception) {
            result.success(false)
        }
    }
}
