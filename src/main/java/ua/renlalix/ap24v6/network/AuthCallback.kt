package ua.renlalix.ap24v6.network

import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NetworkError

/**
 * The outcome of a session restore started through [AuthManagerP24]: a cancel, an error shown as
 * text, or success with the password the restore brought back (for the biometric settings).
 */
interface AuthCallback : ua.renlalix.p24core.auth.AuthCallback {

    fun onError(message: NetworkError)

    fun onSuccess(fingerprintPassword: String) = onSuccess()

    override fun onSuccess() {}

    override fun onError(message: Message, th: Throwable?) =
        onError(NetworkError.Text(message.getMessageString(com.google.android.gms.internal.mlkit_vision_common.W3.a())))
}
