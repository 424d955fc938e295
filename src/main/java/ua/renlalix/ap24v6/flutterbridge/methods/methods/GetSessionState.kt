package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore

internal class GetSessionState : BaseBackgroundFlutterMethod() {

    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        // The cast requires SessionDataProvider.create() to return a SessionStateStore, or it
        // throws a ClassCastException; the reply is the state's enum name.
        val state = (SessionDataProvider.create() as SessionStateStore).state.name
        result.success(
            state
        )
    }
}
