package ua.renlalix.ap24v6.network

import android.content.Intent
import android.os.Bundle
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionMarker

/**
 * Auth entry points for screens that need a full session before they go on: they queue their
 * action in fullSessionCallbacks and open the intent given here. The queued actions run once the
 * session turns FULL.
 */
object AuthManager {

    val sessionData: SessionMarker get() = AuthSessionManager.sessionData

    @JvmField
    val fullSessionCallbacks = ArrayList<() -> Unit>()

    init {
        AuthSessionManager.sessionData.observeState()
            .filter { it == AuthLevel.FULL }
            .subscribe {
                val callbacks = ArrayList(fullSessionCallbacks)
                fullSessionCallbacks.clear()
                callbacks.forEach { callback -> callback() }
            }
    }

    /** Restores the existing session; null while another auth flow runs. */
    @JvmStatic
    fun getAuthIntent(args: Bundle?, forceFingerprintLookup: Boolean): Intent? =
        AuthSessionManager.restoreSessionInternal(args, forceFingerprintLookup)

    /** Without a session the user signs in: the auth flow starts, then its screen is handed over. */
    @JvmStatic
    fun requestAuthIntent(args: Bundle?, onIntent: (Intent) -> Unit) {
        AuthSessionManager.startReAuth(args) { onIntent(it as Intent) }
    }
}
