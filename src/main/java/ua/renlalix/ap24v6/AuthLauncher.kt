package ua.renlalix.ap24v6

import android.os.Bundle
import com.google.android.gms.internal.mlkit_vision_common.W3
import ua.renlalix.ap24v6.network.AuthInitCallbacks
import ua.renlalix.ap24v6.network.AuthMode
import ua.renlalix.ap24v6.network.AuthNetworkHolder
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.auth.shared.AuthFlowController

/**
 * Starts the auth flow selected by the AUTH_TYPE entry of a bundle.
 * Guarded against repeated launches unless a restart is requested.
 */
class AuthLauncher {

    var launched = false

    /**
     * Launch the auth flow from the given bundle if no auth flow is active yet.
     *
     * @param bundle    bundle with the AUTH_TYPE entry
     * @param isRestart launch even if a launch already happened
     */
    fun launch(bundle: Bundle, isRestart: Boolean) {
        // Once launched, a call does nothing unless isRestart is true.
        if (launched && !isRestart) return
        // No flow starts if an authType is already set, AUTH_TYPE is absent, or the mode is not
        // listed. launched still becomes true, so later non-restart calls do nothing.
        if (AuthSessionManager.authType == null) {
            val serializable = bundle.getSerializable("AUTH_TYPE")
            if (serializable != null) {
                val initMethod = when (serializable) {
                    AuthMode.FULL_AUTH ->
                        AuthSessionManager.loginInit

                    AuthMode.SESSION_RESTORE ->
                        AuthSessionManager.restoreInit

                    AuthMode.GET_FINGERPRINT_PASSWORD ->
                        AuthSessionManager.fingerprintRestoreInit ?: AuthSessionManager.restoreInit

                    AuthMode.PASSWORD_RECOVER ->
                        AuthSessionManager.reAuthInit

                    else -> null
                }
                if (initMethod != null) {
                    val authMethod = initMethod() as AuthFlowController
                    AuthSessionManager.setAuthManager(authMethod)
                    authMethod.sendRequest(W3.a(), AuthInitCallbacks(0), AuthNetworkHolder)
                    // AUTH_TYPE is removed only after the request is sent, so a restart with the
                    // same bundle finds no mode and does not start the flow again.
                    bundle.remove("AUTH_TYPE")
                }
            }
        }
        launched = true
    }
}
