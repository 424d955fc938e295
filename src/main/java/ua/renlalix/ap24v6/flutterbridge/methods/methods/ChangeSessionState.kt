/*
 * Reads the state key from the Flutter arguments and turns it into an AuthLevel. NO_AUTH logs the
 * user out, and any other level is stored in SessionDataProvider.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.sessiondata.LogoutManager
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider

class ChangeSessionState : BaseBackgroundFlutterMethod() {
    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        arguments ?: return
        val stateRawValue = JsonConverterFactory.getInstance().getValueByKey(arguments, "state")?.let(Any::toString)
        // A missing or empty state leaves the session as it is.
        if (stateRawValue.isNullOrEmpty()) {
            return
        }
        // The string must match an AuthLevel constant name exactly, or valueOf throws
        // IllegalArgumentException.
        val state = AuthLevel.valueOf(stateRawValue)
        if (state == AuthLevel.NO_AUTH) {
            LogoutManager.logout {}
        } else {
            SessionDataProvider.getInstance().setState(state)
        }
    }
}
