/*
 * Generic contract for a confirmation flow: each method sends one input or requests one form and
 * returns an RxJava Single emitting a response of the implementer's type B.
 */
package ua.renlalix.confirmcore.api

import io.reactivex.Single
import org.json.JSONException

interface CommonApi<B> {
    class PinBlockException(cause: Throwable): RuntimeException(cause)

    fun sendOtpPassword(password: String, ulFlag : Boolean) : Single<B>
    fun requestForgetPasswordForm() : Single<B>
    fun sendCardPin(cardPin: String, confirmPin: String) : Single<B>
    fun requestAlternateForm(formName: String, confirmDate: String) : Single<B>
    fun sendEmailForm(email: String) : Single<B>
    fun sendStaticPassword(password: String, ulFlag : Boolean) : Single<B>
    fun sendFingerprintPassword(password: String, useFingerprint: Boolean) : Single<B>
    fun sendIvr3Digits(token: String) : Single<B>
    /**
     * The annotation lets Java callers catch a JSONException thrown synchronously by the call
     * itself, not through the Single.
     */
    @Throws(JSONException::class)
    fun sendCaptcha(captchaResult: String) : Single<B>
    fun sendCancelRequest() :Single<B>
    fun createFaceOnSession(multy: Boolean) : Single<B>
    fun faceOnRekognitionEnded() : Single<B>
    @Throws(JSONException::class)
    fun sendIntegrity(nonceBase64: String) : Single<B>
    fun sendIntegrityError(code: String) : Single<B>
}
