/*
 * Adapts a one-argument callback to AuthInitCallback; the kind, fixed at construction, decides
 * whether the argument means success or failure.
 */
package ua.renlalix.ap24v6.network

import ua.renlalix.auth.shared.AuthInitCallback
import ua.renlalix.core.network.errors.Message
import ua.renlalix.p24core.sessiondata.SessionBean

class InitResultHandler(
    private val listener: AuthInitCallback,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // Kind 0 expects a SessionBean and reports the end of init. Any other kind expects a
        // Throwable and reports it as an error.
        when(kind) {
            0 -> {
                val sessionBean = (p1 as SessionBean)
                listener.onStopInit()
            }
            else -> {
                val t = p1 as Throwable
                listener.onErrorInit(
                    Message.Plain("error during obtaining debug string"), t
                )
            }
        }
    }
}
