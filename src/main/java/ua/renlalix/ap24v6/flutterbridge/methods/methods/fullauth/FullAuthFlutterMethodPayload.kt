/*
 * Maps an AuthError to a result type plus optional error fields, and flattens that into a map for
 * the method result. In fromSessionCallbackEvent, ExceptionAuthError maps to "success",
 * AuthFailure to "error" with its message and code, and NoAuthError to "cancel". Any other subtype
 * throws. The type string is converted with AuthResultType.valueOf, so each literal must match an
 * enum constant exactly. toMap leaves out null fields: a cancel gives {type=cancel}, while an
 * AuthFailure with code "E1" gives {type=error, errorMessage=…, errorCode=E1}.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods.fullauth

import com.google.android.gms.internal.mlkit_vision_common.W3
import ua.renlalix.p24core.auth.AuthError
import ua.renlalix.p24core.auth.AuthFailure
import ua.renlalix.p24core.auth.NoAuthError
import ua.renlalix.p24core.auth.ExceptionAuthError

internal data class FullAuthFlutterMethodPayload(
    val type: AuthResultType,
    val errorMessage: String?,
    val errorCode: String?,
) : FlutterMethodResultPayload {

    override fun toMap(): Map<*, *> {
        // Inferred as MutableMap<String, String>, which is why only non-null strings can be added
        // below.
        val map = mutableMapOf("type" to type.name)
        errorMessage?.let { map["errorMessage"] = it }
        errorCode?.let { map["errorCode"] = it }
        return map
    }

    companion object {
        fun fromSessionCallbackEvent(sessionCallbackEvent: AuthError): FullAuthFlutterMethodPayload {
            val type: String
            val errorMessage: String?
            val errorCode: String?
            when (sessionCallbackEvent) {
                is ExceptionAuthError -> {
                    type = "success"
                    errorMessage = null
                    errorCode = null
                }
                is AuthFailure -> {
                    type = "error"
                    // The text comes from getMessageString on the failure's Message. The code is
                    // present only when that Message carries one.
                    errorMessage = sessionCallbackEvent.message.getMessageString(W3.a())
                    errorCode = getAuthErrorCodeString(sessionCallbackEvent.message)
                }
                is NoAuthError -> {
                    type = "cancel"
                    errorMessage = null
                    errorCode = null
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // valueOf throws IllegalArgumentException for a string that is not a constant; the
            // three literals above all match.
            return FullAuthFlutterMethodPayload(
                type = AuthResultType.valueOf(type),
                errorMessage = errorMessage,
                errorCode = errorCode,
            )
        }
    }
}
