/*
 * Answers a Flutter call with whether the package named under the "android" key of the argument
 * map is installed. The lookup asks the current activity's PackageManager for the package info,
 * and a package that is not found is logged and reported as false.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.content.pm.PackageManager
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.core.logger.LoggerFactory

class IsAppInstalledIntent : BaseUiFlutterMethod() {

    override fun execute(
        operationId: String,
        argData: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate
    ) {

        // The argument must be a HashMap holding a String under "android"; any other shape throws
        // here before any result is sent.
        val packageName = (argData as HashMap<*, *>)["android"] as String

        result.success(
            isPackageInstalled(
                packageName,
                activityDelegate.activity?.packageManager,
            )
        )
    }

    private fun isPackageInstalled(
        packageName: String,
        packageManager: PackageManager?,
    ): Boolean {
        return try {
            // With no activity the package manager is null, so the safe call gives null and the
            // answer is false without any lookup.
            packageManager?.getPackageInfo(packageName, 0) != null
        } catch (e: PackageManager.NameNotFoundException) {
            LoggerFactory.getInstance().e(e)
            false
        }
    }
}
