/*
 * Runs one auth step chosen by kind and returns its result, so a caller can treat it as a plain
 * function; kind 1 is the step that SessionResetTask hands to the auth manager's handleError.
 */
package ua.renlalix.ap24v6.network

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import ua.renlalix.ap24v6.gpay.NetResponseMapper
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.helpers.ParamsHolder

/** kind 0: creates the auth response handler; kind 1: finishes auth; other kinds: requests the change-password status. */
class AuthStepAction(val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> AuthManagerP24.AuthResponseHandler.create()
        1 -> { AuthSessionManager.onAuthFinished(); Unit }
        else -> {
            // A null j0.a throws IllegalStateException before any parameters are built.
            val netApi: NetworkApi = j0.a
                ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
            val params = n0.n("action", "check")
            val type = ChangePasswordResponseType().type
            // The ParamsHolder names "changepassword" with action=check, and the mapped chain is
            // returned to the caller as is.
            n0.h(netApi, type, ParamsHolder("changepassword", null, params), null, type)
                .map(com.bumptech.glide.load.resource.bitmap.m(NetResponseMapper(netApi, type, 5), 22))
        }
    }
}
