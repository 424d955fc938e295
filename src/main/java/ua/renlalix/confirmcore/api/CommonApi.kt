package ua.renlalix.confirmcore.api

import io.reactivex.Single as w
import org.json.JSONException

/**
 * B is the response type that every request here emits.
 */
interface CommonApi<B> {
    /**
     * Keeps the underlying failure as cause and rethrows it unchecked.
     */
    class PinBlockException(cause: Throwable): RuntimeException(cause)

    fun sendOtpPassword(password: String, ulFlag : Boolean) : w<B>
    fun requestForgetPasswordForm() : w<B>
    fun sendCardPin(cardPin: String, confirmPin: String) : w<B>
    fun requestAlternateForm(formName: String, confirmDate: String) : w<B>
    fun sendEmailForm(email: String) : w<B>
    fun sendStaticPassword(password: String, ulFlag : Boolean) : w<B>
    fun sendFingerprintPassword(password: String, useFingerprint: Boolean) : w<B>
    fun sendIvr3Digits(token: String) : w<B>
    /**
     * Declared so Java callers must handle JSONException, which the call itself may throw.
     */
    @Throws(JSONException::class)
    fun sendCaptcha(captchaResult: String) : w<B>
    fun sendCancelRequest() :w<B>
    fun createFaceOnSession(multy: Boolean) : w<B>
    fun faceOnRekognitionEnded() : w<B>
    @Throws(JSONException::class)
    fun sendIntegrity(nonceBase64: String) : w<B>
    fun sendIntegrityError(code: String) : w<B>
}
