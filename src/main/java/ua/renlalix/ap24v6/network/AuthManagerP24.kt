package ua.renlalix.ap24v6.network

import ua.renlalix.auth.shared.AuthInitCallback
import ua.renlalix.core.network.errors.Message
import ua.renlalix.p24core.auth.AuthCallback
import ua.renlalix.p24core.sessiondata.AuthLevel

/** The app side of the auth flows that AuthSessionManager starts. */
object AuthManagerP24 {

    /**
     * Hands the outcome of the running auth flow to whoever waits for it: the init listeners get
     * the start, stop and init errors, the queued auth callbacks get the final result. A final
     * result ends the flow, so the next one may start.
     */
    class AuthResponseHandler {

        private val initListeners: List<AuthInitCallback> get() = AuthSessionManager.authInitListeners.toList()

        private val authCallbacks: List<AuthCallback>
            get() = AuthSessionManager.reviewAuthCallbacks.filterIsInstance<AuthCallback>()

        fun handleOnStartInit() = initListeners.forEach { it.onStartInit() }

        fun handleOnStopInit() = initListeners.forEach { it.onStopInit() }

        fun handleError(stage: ResultStage, message: Message, e: Throwable?) {
            if (stage == ResultStage.INIT) {
                val cause = e ?: IllegalStateException("auth init failed")
                initListeners.forEach { it.onErrorInit(message, cause) }
            }
            val callbacks = authCallbacks
            AuthSessionManager.clearAuthState()
            callbacks.forEach { it.onError(message, e) }
        }

        fun handleSuccess(data: String?) {
            val callbacks = authCallbacks
            AuthSessionManager.clearAuthState()
            callbacks.forEach { it.onSuccess() }
        }

        fun handleCancel() {
            val callbacks = authCallbacks
            AuthSessionManager.clearAuthState()
            callbacks.forEach { it.onCanceled() }
        }

        /** The session cannot be restored: it ends, and the user has to sign in again. */
        fun handleFullLoginRequired() {
            AuthSessionManager.sessionData.setState(AuthLevel.NO_AUTH)
            handleCancel()
        }

        companion object {
            @JvmStatic
            fun create(): AuthResponseHandler = AuthResponseHandler()
        }
    }
}
