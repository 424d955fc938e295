/*
 * Returns the app config's cardman data to Flutter as a Gson JSON string.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import com.google.gson.Gson
import ua.renlalix.ap24v6.sessiondata.SessionData

internal class GetCardMandData : BaseBackgroundFlutterMethod() {

    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        val cData = SessionData.appConfig?.cardman

        // A null config or a null cardman both produce the literal string "[]", so the reply is
        // always a string.
        if (cData != null) {
            result.success(Gson().toJson(cData))
        } else {
            result.success("[]")
        }
    }
}
