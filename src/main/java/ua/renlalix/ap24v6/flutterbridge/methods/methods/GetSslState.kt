/*
 * Reads ServerPrefs.isSslOn() on each call and passes the result straight to Flutter.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.utils.ServerPrefs

class GetSslState : BaseBackgroundFlutterMethod() {

    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        val sslState = ServerPrefs.isSslOn()
        result.success(
            sslState
        )
    }
}
