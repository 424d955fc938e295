/*
 * Coordinates a confirmation flow on top of BaseManager: a registry maps each ConfirmType to the
 * factory that builds its input form, user actions are forwarded to ConfirmApiImpl, and each
 * status-check response is parsed into a state and routed. The first screen command starts an
 * activity through startActivitySubject, and later ones go to showNewFormObservable. Success and
 * error results go to responseHandler and end in clearDataAndFinish, which stops polling and drops
 * ref. wasActivityStarted and ref are shared by these paths and are saved to and restored from a
 * Bundle, so polling can resume after recreation.
 */
package ua.renlalix.confirm

import android.content.Intent
import android.os.Bundle
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import ua.renlalix.ap24.R
import ua.renlalix.confirm.api.ConfirmApi
import ua.renlalix.confirm.api.ConfirmApiImpl
import ua.renlalix.confirm.bank3ds.DialogTypeFactory
import ua.renlalix.confirm.captcha.GoogleCaptchaFactory
import ua.renlalix.confirm.channels.ChannelsFactory
import ua.renlalix.confirm.email.EmailInputModelFactory
import ua.renlalix.confirm.factories.InputModelFactory
import ua.renlalix.confirm.factories.FormFactoryRegistry
import ua.renlalix.confirm.faceon.FaceOnInputModelFactory
import ua.renlalix.confirm.ivr.IvrInputModelFactory
import ua.renlalix.confirm.ivr3digits.Call3DigitsInputModelFactory
import ua.renlalix.confirm.password.PasswordInputModelFactory
import ua.renlalix.confirm.pin.PinInputModelFactory
import ua.renlalix.confirm.shared.InitListener
import ua.renlalix.confirm.sms.SmsInputModelFactory
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmMethod
import ua.renlalix.confirmcore.base.FactoriesContainer
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.confirmcore.biometric.api.DialogParams
import ua.renlalix.confirmcore.captcha.CaptchaFormFactory
import ua.renlalix.confirmcore.channels.ChannelsFormFactory
import ua.renlalix.confirmcore.emailconfirm.EmailWaitFormFactory
import ua.renlalix.confirmcore.emailconfirm.EmailWaitViewModel
import ua.renlalix.confirmcore.face_on.FaceOnFormFactory
import ua.renlalix.confirmcore.ivr.IvrFormFactory
import ua.renlalix.confirmcore.ivr3digits.Ivr3DigitsFormFactory
import ua.renlalix.confirmcore.pin.PinFormFactory
import ua.renlalix.confirmcore.shared.ConfirmCoreApp
import ua.renlalix.confirmcore.sms.SmsFormFactory
import ua.renlalix.confirmcore.staticpassword.StaticPasswordFormFactory
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.logger.LoggerFactory

class ConfirmManager(private val newDocumentFlag: Boolean, confirmType: PrivacyLevel) : BaseManager<ConfirmCheckBean, ConfirmType>(BiometricApi.createBiometricApi()), ConfirmApi {

    /**
     * Threshold that doOnRequestError compares with errorCount before it reports a timeout and
     * finishes the flow.
     */
    override val maxErrorCountForShowConnectionError = Integer.MAX_VALUE

    override val factoriesContainer: FactoriesContainer<ConfirmType, InputModelFactory>
        get() = formFactories

    /**
     * Carries the command and status requests; its ref is set and cleared together with this
     * class's ref.
     */
    internal val api = ConfirmApiImpl(confirmType)

    // the numeric argument of DialogTypeFactory selects the dialog variant it serves
    private val formFactories = FormFactoryRegistry().apply {
        register(ConfirmType.sms, SmsInputModelFactory(SmsFormFactory(this@ConfirmManager)))
        register(ConfirmType.bank3ds, DialogTypeFactory(this@ConfirmManager, 0))
        // The password form is the only one here given DialogParams, built from the authentication
        // title and the fingerprint description string.
        register(ConfirmType.password, PasswordInputModelFactory(StaticPasswordFormFactory(false, this@ConfirmManager, DialogParams(R.string.authentication, R.string.fingerprint_description_confirm))))
        register(ConfirmType.call3digits, Call3DigitsInputModelFactory(Ivr3DigitsFormFactory(this@ConfirmManager)))
        register(ConfirmType.pin, PinInputModelFactory(PinFormFactory(this@ConfirmManager)))
        register(ConfirmType.call2bank, DialogTypeFactory(this@ConfirmManager, 1))
        register(ConfirmType.voice, DialogTypeFactory(this@ConfirmManager, 4))
        register(ConfirmType.email, EmailInputModelFactory(EmailWaitFormFactory(
                EmailWaitViewModel.TextArguments(
                        R.string.message_sent_to_your_email,
                        R.string.message_sent_to_your_click_for_confirmation),
                this@ConfirmManager)))
        register(ConfirmType.ivr, IvrInputModelFactory(IvrFormFactory(this@ConfirmManager)))
        register(ConfirmType.cvv, DialogTypeFactory(this@ConfirmManager, 2))
        register(ConfirmType.sanctions, DialogTypeFactory(this@ConfirmManager, 3))
        register(ConfirmType.channels, ChannelsFactory(ChannelsFormFactory(this@ConfirmManager)))
        register(ConfirmType.googlecaptcha, GoogleCaptchaFactory(CaptchaFormFactory(this@ConfirmManager)))
        register(ConfirmType.faceon, FaceOnInputModelFactory(FaceOnFormFactory(this@ConfirmManager)))
    }

    /**
     * As a PublishSubject, an Intent emitted before anything subscribes is dropped, not replayed.
     * It carries both the intent that opens the first confirmation screen and the error intent
     * sent when useResultCallback is false.
     */
    internal val startActivitySubject: Subject<Intent> = PublishSubject.create()

    /**
     * Must be assigned before a response arrives that needs it: opening the first screen, a
     * success message or an error all call onStopInit while no activity was started, and reading
     * an unassigned lateinit throws.
     */
    lateinit var initListener: InitListener

    /**
     * Public subscription handle that stopChecker disposes and nulls alongside checkerDisposable.
     */
    var checkerObserver: io.reactivex.disposables.Disposable? = null

    /**
     * Chooses how an ErrorCommand is delivered: false sends an Intent with the error extras
     * through startActivitySubject, true calls responseHandler.handleError.
     */
    var useResultCallback: Boolean = false

    /**
     * Receives setResultObservable from the base class, which is already initialised because the
     * superclass constructor runs before these initializers.
     */
    val responseHandler = ConfirmManagerImpl.ConfirmResponseHandler(
            setResultObservable,
            startActivitySubject
    )

    /**
     * Must stay below formFactories: property initializers run top to bottom, so moving it above
     * would hand the parser a registry that is still null.
     */
    override val responseParser: ConfirmManagerImpl.ConfirmResponseParser = ConfirmManagerImpl.ConfirmResponseParser(
            formFactories
    )

    // resolved from the first DI module that provides a SuccessResponseHandler, if any
    private val successHandlerLazy: Lazy<SuccessResponseHandler?> = run {
        // The DI module list is searched once, when the manager is built, so a module added later
        // is not seen. If one matches, the handler is fetched on the first read of value and then
        // cached by lazy; otherwise value is null and the save and restore hooks skip it.
        val holder = TypeHolder(SuccessResponseHandler::class, null)
        val module = DI.modules.firstOrNull { it.contains(holder) }
        if (module == null) lazy { null } else lazy { module.get(holder) as SuccessResponseHandler? }
    }

    init {
        // Hands the base class's commandNewDataArrivedSubject to the API; doOnSuccessStatusCheck
        // also emits ShowScreenCommand data on the same subject.
        api.setNewDataArrivedSubject(commandNewDataArrivedSubject)
    }

    /**
     * Reference of the current confirmation; while it is non-null, onSaveInstanceState persists
     * the flow's state. Kept in step with api.ref.
     */
    internal var ref: String? = null

    override fun sendIntegrity(token: String) = api.sendIntegrity(token)

    override fun sendIntegrityError(errorMessage: String) = api.sendIntegrityError(errorMessage)

    override fun callResultListenerCancel() {
        responseHandler.handleCancel()
    }

    override fun callResultListenerSuccess(dataJson: String) {}

    /**
     * Order matters: polling is stopped before finishObservable emits, so no further response is
     * handled during teardown. Clearing both refs then makes onSaveInstanceState store nothing for
     * this flow.
     */
    override fun clearDataAndFinish() {
        wasActivityStarted = false
        stopChecker()
        finishObservable.onNext(Unit)
        api.ref = null
        ref = null
    }

    /**
     * Returns true when it handled the failure itself, with the timeout reported and the flow
     * finished; false leaves the error to the caller. The check is strictly greater, so errorCount
     * equal to the threshold still returns false.
     */
    override fun doOnRequestError(throwable: Throwable): Boolean {
        return if (errorCount > maxErrorCountForShowConnectionError) {
            responseHandler.handleTimeoutError()
            clearDataAndFinish()
            true
        } else false
    }

    override fun doOnSuccessStatusCheck(response: String) {
        // Each parsed state is handled in one branch; the loading, cancelled, finished and batch
        // states are only logged and change nothing.
        when (val parseResult = responseParser.parseResponseToParseResult(response)) {
            is ConfirmFieldErrorState -> {
                logger.t("v").d("field error: " + parseResult.fieldInfo.param)
                showErrorFieldObservable.onNext(parseResult.fieldInfo)
            }
            is ConfirmLoadingState -> {
                logger.t("v").d("data not actual")
            }
            is ConfirmCancelledState -> {
                logger.t("v").d("unknown from Api")
            }
            is OpenScreenCommand -> {
                logger.t("v").d("next screen: " + parseResult.screenData.commandType)
                LoggerFactory.getInstance().t("ConfirmManagerImpl")
                        .d("openNextScreen: wasActivityStarted: $wasActivityStarted; screenData: ${parseResult.screenData}")
                // The first screen of a flow opens a new activity and stops the init progress;
                // once the activity exists, later screens are pushed to it as new forms.
                if (wasActivityStarted) {
                    showNewFormObservable.onNext(parseResult.screenData)
                } else {
                    initListener.onStopInit()
                    val intent = responseParser.startNewActivityIntentFunc(
                        appContext, parseResult.screenData
                    )
                    // Assigning flags replaces any flags the intent factory set, rather than
                    // adding to them.
                    if (newDocumentFlag) {
                        intent.flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    }
                    startActivitySubject.onNext(intent)
                    // Set only after emitting, so the next OpenScreenCommand goes to
                    // showNewFormObservable instead of starting another activity.
                    wasActivityStarted = true
                }
            }
            is ShowScreenCommand -> {
                commandNewDataArrivedSubject.onNext(parseResult.screenData)
                // An equal input model is not assigned again, while the subject above emits on
                // every ShowScreenCommand regardless.
                if (additionalDataArrived.value != parseResult.screenData.inputModel) {
                    additionalDataArrived.value = parseResult.screenData.inputModel
                }
            }
            is ConfirmFinishedState -> {
                logger.t("v").d("parse result is Nothing")
            }
            is BatchCommand -> {
                logger.t("v").d("unknown next step: " + parseResult.cmdList.joinToString())
            }
            is ConfirmMessageState -> {
                logger.t("v").d("success payment: " + parseResult.message)
                // onStopInit is called only while no activity was opened, since opening the first
                // screen already calls it.
                if (!wasActivityStarted) {
                    initListener.onStopInit()
                }
                handleSuccessFinalResponse(parseResult.message)
            }
            is ConfirmDialogErrorState -> {
                // Same only-when-changed rule as additionalDataArrived, applied to the dialog
                // decline error.
                if (dialogDeclineError.value != parseResult.errorData) {
                    dialogDeclineError.value = parseResult.errorData
                }
            }
            is ErrorCommand -> {
                if (!wasActivityStarted) {
                    initListener.onStopInit()
                }
                logger.t("v").d("payment error: " + parseResult.message.getMessageString(ConfirmCoreApp.instance))
                // Either way the flow is torn down afterwards by clearDataAndFinish.
                if (!useResultCallback) {
                    startActivitySubject.onNext(
                            Intent()
                                    .putExtra("CONFIRM_EXTRA_PAYMENT_ERROR", parseResult.message)
                                    .putExtra("CONFIRM_ERROR_EXTRA_DATA_JSON", parseResult.errorText)
                    )
                } else {
                    responseHandler.handleError(parseResult.message, parseResult.errorText)
                }
                clearDataAndFinish()
            }

        }


    }

    override fun handleSuccessFinalResponse(dataJson: String) {
        // Polling stops first, so no later status response can act on a finished flow. The boolean
        // tells the handler whether no confirmation activity was opened, and the lambda lets it
        // choose when to run clearDataAndFinish.
        stopChecker()
        responseHandler.handleSuccess(dataJson, !wasActivityStarted) { clearDataAndFinish() }
    }

    //region ================== Commands ============================
    override fun requestForgetPasswordForm() = api.requestForgetPasswordForm()

    /**
     * This and the other command methods in this region forward their arguments unchanged to api
     * and return its result.
     */
    override fun sendCancelRequest() = api.sendCancelRequest()

    override fun sendCaptcha(captchaTokenResult: String) = api.sendCaptcha(captchaTokenResult)

    override fun sendCardPin(cardId: String, pincode: String) = api.sendCardPin(cardId, pincode)

    override fun sendCvvAndExpDate(cvv: String, expDate: String) = api.sendCvvAndExpDate(cvv, expDate)

    override fun sendEmailForm(email: String) = api.sendEmailForm(email)

    override fun sendFingerprintPassword(fingerprintPassword: String, isPasswordReEntered: Boolean) = api.sendFingerprintPassword(fingerprintPassword, isPasswordReEntered)

    override fun sendIvr3Digits(ivr3Digits: String) = api.sendIvr3Digits(ivr3Digits)

    override fun sendOtpPassword(smsIncomingPassword: String, isPasswordReEntered: Boolean) = api.sendOtpPassword(smsIncomingPassword, isPasswordReEntered)

    override fun sendStaticPassword(password: String, isPasswordReEntered: Boolean) = api.sendStaticPassword(password, isPasswordReEntered)

    override fun requestAlternateForm(oldCommandString: String, alternateCommandString: String)
            = api.requestAlternateForm(oldCommandString, alternateCommandString)

    override fun createFaceOnSession(isClampEnable: Boolean) = api.createFaceOnSession(isClampEnable)

    override fun faceOnRekognitionEnded() = api.faceOnRekognitionEnded()

    //endregion

    override fun prepareStatusCheckSingle() = api.sendStatusRequest()

    override fun onRestoreInstanceState(bundle: Bundle) {
        super.onRestoreInstanceState(bundle)
        responseParser.onRestoreInstanceState(bundle)
        // Saved flags can only switch the state on; a false in the bundle leaves the current value
        // as it is.
        if (bundle.getBoolean("CONFIRM__IS_STARTED")) {
            isStarted = true
        }
        if (bundle.getBoolean("CONFIRM__WAS_ACTIVITY_STARTED")) {
            wasActivityStarted = true
        }
        val ref = bundle.getString("CONFIRM__REF")
        // Polling is restarted only when no live checker exists, so a restore while one runs does
        // not start a second; both refs are set before the new checker is created.
        if (ref != null) {
            if (checkerDisposable == null || checkerDisposable?.isDisposed == true) {
                api.ref = ref
                this.ref = ref
                checkerDisposable = getStatusCheckDisposable()
            }
        }
        // Reading value here resolves the DI handler on first use; with no provider it stays null
        // and nothing is restored.
        successHandlerLazy.value?.onRestoreInstanceState(bundle)
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        val ref = this.ref
        // Nothing is written without a ref, so after clearDataAndFinish a recreated manager finds
        // no CONFIRM__REF and does not resume polling.
        if (ref != null) {
            bundle.putString("CONFIRM__REF", ref)
            bundle.putBoolean("CONFIRM__IS_STARTED", isStarted)
            bundle.putBoolean("CONFIRM__WAS_ACTIVITY_STARTED", wasActivityStarted)
            responseParser.onSaveInstanceState(bundle)
            successHandlerLazy.value?.onSaveInstanceState(bundle)
        }
    }

    /**
     * Hands a fixed redirect target to responseHandler.
     */
    fun redirectToHome() {
        responseHandler.handleRedirect("https://www.bank-app.example/rd2/home/eyJjbG9zZUFsbFNjcmVlbnMiOiJ0cnVlIn0")
    }

    /**
     * Called by clearDataAndFinish and handleSuccessFinalResponse. Nulling both handles means a
     * repeated call disposes nothing more, and the parser is cleared of state kept for the stopped
     * flow.
     */
    override fun stopChecker() {
        isStarted = false
        checkerDisposable?.dispose()
        checkerDisposable = null
        responseParser.clear()
        if (checkerObserver != null) {
            checkerObserver!!.dispose()
            checkerObserver = null
        }
    }

    /**
     * Matching is exact and case-sensitive: "sms" gives SMS, while "SMS" or "email" fall through
     * to OTHER.
     */
    override fun getCommonAlternateConfirmType(alternateCmd: String): ConfirmMethod = when (alternateCmd) {
        "sms" -> ConfirmMethod.SMS
        "ivr" -> ConfirmMethod.IVR
        "pin" -> ConfirmMethod.PIN
        else -> ConfirmMethod.OTHER
    }

    companion object {
        /**
         * The constructor has no default for confirmType and does not read this value.
         */
        val defaultConfirmType = PrivacyLevel.PRIVATE
    }
}
