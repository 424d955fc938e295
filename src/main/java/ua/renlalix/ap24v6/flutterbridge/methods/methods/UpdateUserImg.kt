/*
 * Stores the payload's img string in SessionData; a missing or non-String img leaves it unchanged,
 * and a non-map payload throws.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.sessiondata.SessionData

class UpdateUserImg : BaseBackgroundFlutterMethod() {
    override fun execute(o: Any?, result: FlutterMethodResult) {
        val map = o as HashMap<*, *>
        val img = map["img"] as? String
        img?.run {
            SessionData.img = this
        }
    }
}
