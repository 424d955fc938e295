/*
 * Returns two times to Flutter: the current Kyiv calendar time from ServerTimeSync as epoch
 * milliseconds, and SessionData.serverTime converted with toLong().
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.ServerTimeSync
import ua.renlalix.ap24v6.sessiondata.SessionData

internal class GetPbDateTime : BaseBackgroundFlutterMethod() {

    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        val kyivTime = ServerTimeSync.getKievCalendar().time.time
        val serverTime = SessionData.serverTime.toLong()

        result.success(
            hashMapOf(
                "kyivMillis" to kyivTime,
                "serverMillis" to serverTime
            )
        )
    }
}
