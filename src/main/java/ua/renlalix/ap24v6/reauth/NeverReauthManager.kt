/*
 * Implements BaseManager<String, String> as an inert manager. Every request method returns
 * Single.never, so subscribers get neither a value nor an error. The listener and cleanup hooks do
 * nothing, and the alternate confirm type is always ConfirmMethod.OTHER. Both property getters
 * evaluate null!!, so reading either throws NullPointerException, and code using this manager must
 * not reach the factories or the response parser.
 */
package ua.renlalix.ap24v6.reauth

import io.reactivex.Single

import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmMethod
import ua.renlalix.confirmcore.base.FactoriesContainer
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.biometric.api.BiometricApi

// Заглушка: жоден запит не завершується, фабрики та парсер не підтримуються.
class NeverReauthManager(api: BiometricApi) : BaseManager<String, String>(api) {

    /**
     * Single.never keeps a subscription open until it is disposed, so a caller waiting on any of
     * these requests must bring its own timeout or disposal.
     */
    override fun sendIvr3Digits(ivr3Digits: String) = Single.never<String>()
    override fun sendCardPin(cardId: String, pincode: String) = Single.never<String>()
    override fun sendIntegrity(token: String) = Single.never<String>()
    override fun sendIntegrityError(errorMessage: String) = Single.never<String>()
    override fun faceOnRekognitionEnded() = Single.never<String>()
    override fun createFaceOnSession(onSession: Boolean) = Single.never<String>()
    override fun sendCaptcha(captchaTokenResult: String) = Single.never<String>()
    override fun getCommonAlternateConfirmType(alternateCmd: String)= ConfirmMethod.OTHER
    override fun requestAlternateForm(oldCommandString: String, alternateCommandString: String) = Single.never<String>()
    override fun prepareStatusCheckSingle() = Single.never<String>()
    override fun requestForgetPasswordForm() = Single.never<String>()
    override fun sendEmailForm(email: String) = Single.never<String>()
    /**
     * The getter runs on each access rather than at construction, so creating the manager succeeds
     * and only a later read throws.
     */
    override val factoriesContainer: FactoriesContainer<String, out FormFactoryProtocol> get() = null!!
    override val responseParser: BaseManager.ResponseParser<String, out FormFactoryProtocol> get() = null!!
    override fun sendFingerprintPassword(fingerprintPassword: String, draftSign: Boolean) = Single.never<String>()
    override fun sendOtpPassword(smsIncomingPassword: String, resendIncomingPassword: Boolean) = Single.never<String>()
    override fun sendStaticPassword(password: String, draftSign: Boolean) = Single.never<String>()
    override fun sendCancelRequest() = Single.never<String>()
    override fun clearDataAndFinish() {}
    override fun stopChecker() {}
    override fun callResultListenerSuccess(dataJson: String) {}
    override fun callResultListenerCancel() {}
}
