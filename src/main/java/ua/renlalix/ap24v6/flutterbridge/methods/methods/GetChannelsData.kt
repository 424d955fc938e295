/*
 * Gathers the values the Flutter channels code reads: a test-server flag, the pending session
 * token, SessionData.xhash, and the bot id sent under the key companyId.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.channels.ChannelManager
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.ap24v6.utils.ServerPrefs

internal class GetChannelsData : BaseBackgroundFlutterMethod() {
    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        // Only the exact value "TEST" sets the flag; any other value gives false.
        val useTestServer = ServerPrefs.getChannelServerTypeForFrontController2() == "TEST"

        // a guest session has no SSO token
        var token: String? = SessionData.sessionPrefs.pendingValue
        // Only the exact marker "GUEST" is replaced by null; any other value, null included, is
        // passed on unchanged.
        if (token == "GUEST") {
            token = null
        }
        val xhash = SessionData.xhash
        val companyId = ChannelManager.getBotId()

        result.success(
            hashMapOf(
                "useTestServer" to useTestServer,
                "ssoToken" to token,
                "xhash" to xhash,
                "companyId" to companyId
            )
        )
    }
}
