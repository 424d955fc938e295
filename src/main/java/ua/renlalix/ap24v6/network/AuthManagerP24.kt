package ua.renlalix.ap24v6.network

import ua.renlalix.auth.shared.AuthInitCallback
import ua.renlalix.core.network.errors.Message
import ua.renlalix.p24core.auth.AuthCallback
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionBean
import ua.renlalix.ap24v6.ServerTimeSync
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.jsonconverter.JsonConverterFactory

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
            // The flow ends with the session (a SessionBean): the app's requests carry it from now on.
            val session = data?.let { JsonConverterFactory.getInstance().convertToPojoModel(it, SessionBean::class.java) }
            if (!session?.sid.isNullOrEmpty()) {
                SessionData.sid = session!!.sid
                SessionData.accessToken = session.access_token
                session.phone?.let { SessionData.phone = it }
                session.userRole?.let { SessionData.userRole = it }
                session.ekbId?.let { SessionData.ekbId = it }
                session.appConfigRaw?.let { SessionData.appConfigRaw = it }
                // The server's time comes with the session: the app's clock follows it (ServerTimeSync).
                session.serverTime?.let { SessionData.serverTime = it; ServerTimeSync.updateServerTime(it.toLong()) }
                AuthSessionManager.sessionData.setState(AuthLevel.FULL)
                // The session's time counts from this log-in (SessionSettings.isSessionActive).
                ua.renlalix.p24core.utils.SessionSettings.lastLoginTime = System.currentTimeMillis()
            }
            val callbacks = authCallbacks
            AuthSessionManager.clearAuthState()
            // A restore that brought back the password hands it to the callbacks that take it.
            val fingerprintPassword = runCatching {
                JsonConverterFactory.getInstance().getStringValueByKeyFromRawString(data, "fingerprint_password")
            }.getOrNull()
            callbacks.forEach {
                if (it is ua.renlalix.ap24v6.network.AuthCallback && fingerprintPassword != null) it.onSuccess(fingerprintPassword) else it.onSuccess()
            }
        }

        /** A restore finished; fromRestore marks the session reset path, which takes the same route. */
        fun handleSuccess(data: String?, fromRestore: Boolean) = handleSuccess(data)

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

    /**
     * Restores the session (re-entering the password or biometrics on the re-auth screen) and
     * gives callback the outcome; on success it gets the password the screen returned.
     */
    fun restoreSessionWithCallback(callback: AuthCallback) = startRestore(callback, false)

    /** Like [restoreSessionWithCallback], looking up the password kept for biometrics first. */
    fun getFingerprintPassword(callback: AuthCallback) = startRestore(callback, true)

    private fun startRestore(callback: ua.renlalix.p24core.auth.AuthCallback, forceFingerprintLookup: Boolean) {
        AuthSessionManager.reviewAuthCallbacks.add(callback)
        val intent = AuthSessionManager.restoreSessionInternal(null, forceFingerprintLookup)
        if (intent == null) {
            // Another auth flow runs; its end reaches this callback too.
            return
        }
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        com.google.android.gms.internal.mlkit_vision_common.W3.a().startActivity(intent)
    }

    /**
     * A restore as a stream for retryWhen: it completes with an item when the session is
     * restored and fails when the user cancels or the restore fails.
     */
    fun createRestoreSingle(): io.reactivex.Single<Unit> = io.reactivex.Single.create { emitter ->
        startRestore(object : ua.renlalix.p24core.auth.AuthCallback {
            override fun onCanceled() {
                emitter.tryOnError(IllegalStateException("session restore canceled"))
            }

            override fun onError(message: Message, th: Throwable?) {
                emitter.tryOnError(th ?: IllegalStateException("session restore failed"))
            }

            override fun onSuccess() {
                emitter.onSuccess(Unit)
            }
        }, false)
    }
}
