package ua.renlalix.ap24v6.network

import ua.renlalix.auth.shared.AuthInitCallback
import ua.renlalix.core.network.errors.Message

/** kind 0 forwards init events to the auth response handler; other kinds ignore them. */
class AuthInitCallbacks(val kind: Int) : AuthInitCallback {
    /**
     * Only kind 0 forwards events. AuthInitCallbacks(1) is used where init events should be
     * ignored.
     */
    override fun onStartInit() = when (kind) {
        0 -> AuthSessionManager.responseHandler.handleOnStartInit()
        else -> {}
    }

    override fun onStopInit() = when (kind) {
        0 -> AuthSessionManager.responseHandler.handleOnStopInit()
        else -> {}
    }

    override fun onErrorInit(message: Message, e: Throwable) = when (kind) {
        // Init failures are reported as ResultStage.INIT with both the message and the cause.
        0 -> AuthSessionManager.responseHandler.handleError(ResultStage.INIT, message, e)
        else -> {}
    }
}
