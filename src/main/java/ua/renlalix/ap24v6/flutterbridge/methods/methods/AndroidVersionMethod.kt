/*
 * Answers a Flutter call with the device's Android API level, Build.VERSION.SDK_INT.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.os.Build

class AndroidVersionMethod : BaseBackgroundFlutterMethod() {
    override fun execute(argument: Any?, result: FlutterMethodResult) {
        result.success(Build.VERSION.SDK_INT)
    }

}
