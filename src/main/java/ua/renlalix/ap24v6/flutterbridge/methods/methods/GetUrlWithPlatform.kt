package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.p24core.smartproxy.ServerSettings

/**
 * Called from Dart side of this application.
 * It returns the platform URL to the Dart side.
 */
class GetUrlWithPlatform : BaseBackgroundFlutterMethod() {

    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        // Sent as stored. GetUserAccountData builds its photo URL on this same base.
        val platformUrl = ServerSettings.platformUrl
        result.success(
                platformUrl
        )
    }
}
