/*
 * Turns each AuthResult event into one AuthSessionManager.responseHandler call: restart needs a
 * full login, a message reports success with its text, logout cancels, and dismiss stops init.
 */
package ua.renlalix.ap24v6.network

import io.reactivex.functions.Consumer
import ua.renlalix.auth.shared.AuthResult
import ua.renlalix.auth.shared.DismissAction
import ua.renlalix.auth.shared.LogoutAction
import ua.renlalix.auth.shared.MessageAction
import ua.renlalix.auth.shared.RestartAction

class AuthEventConsumer : Consumer<Any> {
    /**
     * An event that is not an AuthResult throws ClassCastException.
     */
    override fun accept(event: Any) = when (val result = event as AuthResult) {
        is RestartAction -> AuthSessionManager.responseHandler.handleFullLoginRequired()
        is MessageAction -> AuthSessionManager.responseHandler.handleSuccess(result.text)
        is LogoutAction -> AuthSessionManager.responseHandler.handleCancel()
        is DismissAction -> AuthSessionManager.responseHandler.handleOnStopInit()
    }
}
