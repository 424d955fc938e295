package ua.renlalix.auth.api

import dynamic.components.elements.phone.PhoneActionFunction
import ua.renlalix.confirmcore.shared.HdnUtil

/**
 * The key must be a String hdnRef, or the cast throws.
 */
class HdnRefMapper(val util: HdnUtil,
                   val sessionId: String, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(key: Any?): Any? {
        val hdnRef = key as String
        return when (kind) {
            // Kind 0 maps the response through adapter kind 3, which casts each result to String.
            0 -> util.hdnSetDataRequest(hdnRef, sessionId)
                    .map(ApiCallbackAdapter(PhoneActionFunction(hdnRef, 7), 3))
            else -> {
                // Here sessionId comes before hdnRef, the reverse of hdnSetDataRequest.
                util.hdnSetDataRequest(sessionId, hdnRef)
            }
        }
    }
}
