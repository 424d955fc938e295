/*
 * Replies to Flutter with ServerPrefs.useExpiredCertificate as it is stored.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.utils.ServerPrefs

class GetExpiredCertificateState : BaseBackgroundFlutterMethod() {
    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        result.success(ServerPrefs.useExpiredCertificate)
    }
}
