/*
 * Returns SessionData's sid2, accessToken2, publicSid2 and publicToken2 values to Flutter in one
 * map, under the keys sid, accessToken, publicSid and publicToken.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.sessiondata.SessionData

internal class GetSessionData : BaseBackgroundFlutterMethod() {

    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        result.success(
            hashMapOf(
                "sid" to SessionData.sid2,
                "accessToken" to SessionData.accessToken2,
                "publicSid" to SessionData.publicSid2,
                "publicToken" to SessionData.publicToken2
            )
        )
    }
}
