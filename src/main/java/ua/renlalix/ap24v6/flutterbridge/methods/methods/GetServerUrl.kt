/*
 * Sends ServerSettings.url to Flutter as the text its toString() gives, so the reply is always a
 * string.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.p24core.smartproxy.ServerSettings

class GetServerUrl : BaseBackgroundFlutterMethod() {

    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        val serverUrl = ServerSettings.url.toString()
        result.success(
            serverUrl
        )
    }
}
