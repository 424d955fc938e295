/*
 * Runs a multi-step login flow by polling a status endpoint and turning each parsed reply into
 * screen, error or finish events. startAuthFlow checks the network, may mint a new page token,
 * then startChecker opens the polling subscription. Replies given to doOnSuccessStatusCheck go
 * through responseParser into handleParseResult, which picks one outcome per state type. The flags
 * here and the process-wide CookieStore token and cookies are shared state: clearDataAndFinish
 * resets all of them, and the save/restore pair carries them across recreation so polling can
 * resume. The remaining overrides forward form submissions to authApi.
 */
package ua.renlalix.auth.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf

import dynamic.components.R

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.net.URLEncoder
import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

import ua.renlalix.ap24v6.network.AuthNetworkHolder
import ua.renlalix.ap24v6.services.parking.subs.CaseInvoker
import ua.renlalix.auth.AuthApplication
import ua.renlalix.auth.CookieStore
import ua.renlalix.auth.api.AuthApiImpl
import ua.renlalix.auth.shared.AuthFormType
import ua.renlalix.auth.shared.AuthInitCallback
import ua.renlalix.auth.shared.LoginFormRequestedInconsistentlyException
import ua.renlalix.confirmcore.ScreenData
import ua.renlalix.confirmcore.base.ActivityResult
import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmMethod
import ua.renlalix.confirmcore.base.EmptyException
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.confirmcore.utils.onlinechecker.OnlineChecker
import ua.renlalix.core.location.LocationHelperInterface
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.core.utils.DataHolder
import ua.renlalix.core.utils.DeviceUtils
import ua.renlalix.core.utils.ioToMain


/**
 * Ties the base manager to JSONObject replies and AuthFormType commands, passing it the biometric
 * API from BiometricApi.createBiometricApi().
 */
class AuthManager(
    val authApi: AuthApiImpl,
    needShowBiometricSuggestion: Boolean,
    val locationHelper: LocationHelperInterface,
    val onlineChecker: OnlineChecker
) : BaseManager<JSONObject, AuthFormType>(BiometricApi.createBiometricApi()) {

    /**
     * Invoked on ShowMessageState just before the final response is handled; cleared by
     * clearDataAndFinish.
     */
    var successCallback: (() -> Any?)? = null
    /**
     * Invoked once, by showScreen, the first time a screen is shown in a flow; cleared by
     * clearDataAndFinish.
     */
    var firstFormCallback: (() -> Any?)? = null

    /**
     * Gets the start-up events: onStartInit, onStopInit, and errors raised while firstFormShown is
     * false.
     */
    var listener: AuthInitCallback? = null
    /**
     * Must be assigned before a reply or error reaches a branch that calls it, or Kotlin throws
     * UninitializedPropertyAccessException; after the first form, errors are reported here instead
     * of to listener.
     */
    lateinit var resultListener: AuthNetworkHolder

    /**
     * Sent on each status check with every "+" removed, so "+123" is sent as "123"; null sends an
     * empty string.
     */
    var login: String? = null
    /**
     * Picks the doOnRequestError branch once errors pile up: false finishes the flow, true returns
     * to the login form.
     */
    var wasLoginFormShown = false
    /**
     * Set by showScreen; decides whether errors go to listener or resultListener, and is saved and
     * restored across recreation.
     */
    var firstFormShown = false
    var stateFlag = false
    /**
     * Set once the auth screen is created: from then on errors wait for it instead of restarting
     * the flow.
     */
    var pendingNotification = false
    /**
     * Gets the intent when startNewActivity has no callback; being a PublishSubject, it does not
     * replay to late subscribers.
     */
    val startActivitySubject = PublishSubject.create<Intent>()

    override val factoriesContainer = AuthFormFactoryRegistry(this)
    override val responseParser = AuthResponseParser(factoriesContainer)

    init {
        setNeedShowBiometricSuggestion(needShowBiometricSuggestion)

        responseParser.onTimestampChanged = { logger.t("f").d("timestamp changed") }

        // authApi pushes into the same subject that NewDataResult feeds, so both sources reach one
        // stream.
        authApi.commandChildNewDataArrived = commandNewDataArrivedSubject
    }

    /**
     * Emits RESULT_CANCELED first, then sends the cancel request and calls doCancel at once
     * without waiting for it. Success is ignored, a failure goes to the error manager, and
     * progress is reset either way. The caller owns the returned disposable.
     */
    override fun cancel(cancelOnError: Boolean, additionalData: DataHolder?): Disposable {
        setResultObservable.onNext(ActivityResult(Activity.RESULT_CANCELED, null))
        val disposable = authApi.sendCancelRequest()
            .ioToMain()
            .doFinally { additionalData?.progress?.value = false }
            .subscribe({
            }, {
                    additionalData?.errorManager?.parseError(it)
            })

        doCancel()
        return disposable
    }

    override fun callResultListenerCancel() {
        resultListener.cancelAuth()
    }

    override fun callResultListenerSuccess(dataJson: String) {
        resultListener.handleAuthSuccess(dataJson)
        // The auth screen hands the success back to whoever started it (fullAuth reads session_callback_event).
        setResultObservable.onNext(ActivityResult(Activity.RESULT_OK, Intent().putExtra("session_callback_event",
            ua.renlalix.p24core.auth.AuthSuccess(org.apache.commons.lang3.exception.a(dataJson)))))
    }

    /**
     * Returning true means the error was handled here. Before the first form, any error reports a
     * connection problem and stops polling. Afterwards, only once errorCount is strictly greater
     * than the limit does it finish or go back to the login form. Otherwise it returns false.
     */
    override fun doOnRequestError(throwable: Throwable): Boolean {
        return if (!firstFormShown) {
            listener?.onErrorInit(Message.Res(R.string.check_connection_and_retry), throwable)
            stopChecker()
            true
        } else if (errorCount > maxErrorCountForShowConnectionError) {
            if (!wasLoginFormShown) {
                clearDataAndFinish()
                resultListener.reportError(Message.Res(R.string.operation_failed_please_try_again_later), throwable)
                true
            } else {
                // Shows the login form again and sets the parser's command type to match, while
                // polling keeps going.
                val screenData = ScreenData("show_login_form", BaseInputModel("show_login_form"))
                showNewFormObservable.onNext(screenData)
                responseParser.currentCommandType = AuthFormType.show_login_form
                showGeneralErrorObservable.onNext(Message.Res(R.string.operation_failed_please_try_again_later))
                return true
            }
        } else {
            false
        }
    }

    override fun doOnSuccessStatusCheck(response: String) {
        handleParseResult(responseParser.parseResponseToParseResult(response))
    }

    /**
     * Any other command, including an empty one, maps to OTHER.
     */
    override fun getCommonAlternateConfirmType(alternateCmd: String): ConfirmMethod {
        when (alternateCmd) {
            "show_pin_form" -> return ConfirmMethod.PIN
            "show_ivr_form" -> return ConfirmMethod.IVR
            "show_sms_form" -> return ConfirmMethod.SMS
        }
        return ConfirmMethod.OTHER
    }

    fun startAuthFlow(context: Context, generateNewToken: Boolean) {
        // Stopping first disposes any earlier poll and clears the parser, so repeated calls never
        // leave two polls running; isStarted stays true even when offline.
        stopChecker()
        isStarted = true
        if (!onlineChecker.isNetworkAvailable(context)) {
            listener?.onErrorInit(
                Message.Res(R.string.check_connection_and_retry),
                NoInternetConnectionException()
            )
        } else {
            if (generateNewToken) {
                // A new token per call: the generated device id joined to a random UUID,
                // URL-encoded.
                CookieStore.shared.value.pageToken = URLEncoder.encode(DeviceUtils.getImeiGenerated(context) + UUID.randomUUID())
            }
            listener?.onStartInit()
            startChecker()
        }
    }

    fun startChecker() {
        // Reuses a live subscription, so a second call does not start another poll; the location
        // helper is still started on each call.
        if (checkerDisposable == null || checkerDisposable?.isDisposed == true) {
            checkerDisposable = getStatusCheckDisposable()
        }
        locationHelper.start()
    }

    override fun stopChecker() {
        isStarted = false
        // The disposed reference is kept, which is why startChecker tests isDisposed as well as
        // null.
        checkerDisposable?.dispose()
        responseParser.clear()
        locationHelper.stop()
    }

    override fun prepareStatusCheckSingle(): Single<String> {
        // Falls back to the default factory when no show_pin_form factory is registered.
        val loginFormFactory = factoriesContainer.factories[AuthFormType.show_pin_form]
            ?: factoriesContainer.defaultFactory
        val inputModel = loginFormFactory.getInputModelClass()
        val props = login?.replace("+", "") ?: ""
        return authApi.sendStatusRequest(props)
            .doOnSuccess { logger.t("f").d("status check success") }
    }

    fun startNewActivity(
        screenData: ScreenData,
        callback: ((Any?) -> Any?)?
    ) {

        val context = appContext
        val intent = responseParser.startNewActivityIntentFunc(context, screenData)
        // A given callback receives the intent instead of the subject.
        if (callback != null) callback.invoke(intent) else startActivitySubject.onNext(intent)

        listener?.onStopInit()
        // From now on showScreen pushes forms into the open screen instead of starting another.
        wasActivityStarted = true
    }


    fun handleParseResult(parseResult: AuthFlowState) {
        when (parseResult) {
            is FieldErrorState -> {
                logger.t("f").d("field error: ${parseResult.fieldInfo.param}")
                showErrorFieldObservable.onNext(parseResult.fieldInfo)
            }
            is GeneralErrorResult -> {
                logger.t("f").d("general error, nextScreen command type: ${parseResult.nextScreen?.commandType}")
                showGeneralErrorObservable.onNext(parseResult.message)
                // A cancelable general error stops polling but still shows nextScreen if one is
                // given.
                if (parseResult.cancelable) {
                    stopChecker()
                }
                parseResult.nextScreen?.let { showScreen(it, this) }
            }
            is ShowScreenState -> {
                logger.t("f").d("full login required: ${parseResult.screenData.commandType}")
                // This state does not show its screen: it asks for a full login and ends the flow.
                resultListener.requireFullLogin()
                clearDataAndFinish()
            }
            is ReplaceScreenState -> {
                logger.t("f").d("next step: ${parseResult.screenData.commandType}")
                showScreen(parseResult.screenData, this)
            }
            is NewDataResult -> {
                commandNewDataArrivedSubject.onNext(parseResult.screenData)
                // Assigns only when the model differs by equals, which avoids emitting the same
                // value twice.
                if (parseResult.screenData.inputModel != additionalDataArrived.value)
                    additionalDataArrived.value = parseResult.screenData.inputModel
            }
            is ShowMessageState -> {
                logger.t("f").d("success auth: ${parseResult.message}")
                successCallback?.invoke()
                handleSuccessFinalResponse(parseResult.message)
            }
            is ErrorResult -> {
                logger.t("f").d("auth error: ${parseResult.message.getMessageString(AuthApplication)}")
                // A cancelable error also asks for a full login; the error is then reported and
                // the flow ends either way.
                if(parseResult.cancelable) resultListener.requireFullLogin()
                val message = parseResult.message
                if (!firstFormShown) {
                    listener?.onErrorInit(message, EmptyException)
                } else {
                    resultListener.reportError(message, null)
                }
                clearDataAndFinish()
            }
            is UnknownStepResult -> {
                logger.t("f").d("unknown next step: ${parseResult.command}")
            }
            is FinishedState -> {
                logger.t("f").d("finish")
                // Finishing before any form was shown counts as an inconsistent flow and is
                // reported as a start-up failure.
                if (!firstFormShown) {
                    listener?.onErrorInit(
                        Message.Res(R.string.operation_failed_please_try_again_later),
                        LoginFormRequestedInconsistentlyException()
                    )
                } else {
                    resultListener.reportError(Message.Empty, null)
                }
                clearDataAndFinish()
            }
            is DialogErrorState -> {
                if (dialogDeclineError.value != parseResult.errorData)
                    dialogDeclineError.value = parseResult.errorData
            }
            is LoadingState -> logger.t("f").d("data not actual")
            is CancelledState -> logger.t("f").d("parse result is Nothing")
        }
    }

    /**
     * Resets the flow flags, stops polling, then wipes the shared CookieStore token and cookies,
     * which any other user of CookieStore.shared also loses. finishObservable fires last, so
     * subscribers see the cleared state.
     */
    override fun clearDataAndFinish() {
        login = null
        wasLoginFormShown = false
        responseParser.wasStartedFromLoginForm = false
        wasActivityStarted = false

        firstFormShown = false
        firstFormCallback = null
        successCallback = null
        stopChecker()
        CookieStore.shared.value.pageToken = null
        CookieStore.shared.value.cookies.clear()
        finishObservable.onNext(Unit)
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // With no token, nothing from this class is saved, and restore will not restart polling.
        if (CookieStore.shared.value.pageToken == null) return
        CookieStore.shared.value.pageToken?.let { bundle.putString("PAGE_TOKEN", it) }
        // Each cookie entry becomes one key-value pair of a nested bundle.
        if (!CookieStore.shared.value.cookies.isEmpty()) bundle.putBundle("COOKIES_MAP", bundleOf(*CookieStore.shared.value.cookies.toList().toTypedArray()))
        bundle.putBoolean("IS_STARTED", isStarted)
        bundle.putBoolean("WAS_ACTIVITY_STARTED", wasActivityStarted)
        bundle.putBoolean("WAS_FIRST_FORM_SHOWN", firstFormShown)
        responseParser.onSaveInstanceState(bundle)
    }

    override fun onRestoreInstanceState(bundle: Bundle) {
        super.onRestoreInstanceState(bundle)
        responseParser.onRestoreInstanceState(bundle)
        if (bundle.getBoolean("IS_STARTED"))
            isStarted = true
        if (bundle.getBoolean("WAS_ACTIVITY_STARTED"))
            wasActivityStarted = true
        if (bundle.getBoolean("WAS_FIRST_FORM_SHOWN"))
            firstFormShown = true

        bundle.getString("PAGE_TOKEN")?.let { CookieStore.shared.value.pageToken = it }
        bundle.getBundle("COOKIES_MAP")?.let { cookiesMap ->
            CookieStore.shared.value.cookies = HashMap()
            val map = CookieStore.shared.value.cookies
            cookiesMap.keySet().forEach {
                map[it] = cookiesMap[it].toString()
            }
        }

        // Polling resumes only when a token was saved, matching the early return in
        // onSaveInstanceState.
        if (bundle.getString("PAGE_TOKEN") != null) {
            startChecker()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Sends the screen to the open screen if one was started, or starts one. The first call in
         * a flow sets firstFormShown and runs firstFormCallback once.
         */
        fun showScreen(
            screenData: ScreenData,
            manager: AuthManager
        ) {
            if (manager.wasActivityStarted) {
                manager.showNewFormObservable.onNext(screenData)
            } else {
                manager.startNewActivity(screenData, null)
            }

            if (!manager.firstFormShown) {
                manager.firstFormShown = true
                manager.firstFormCallback?.invoke()
            }
        }
    }

    /**
     * These overrides forward straight to authApi with the same arguments.
     */
    override fun createFaceOnSession(ignoreToken: Boolean) = authApi.createFaceOnSession(ignoreToken)
    override fun faceOnRekognitionEnded() = authApi.faceOnRekognitionEnded()
    override fun requestAlternateForm(oldCommandString: String, alternateCommandString: String) =
        authApi.requestAlternateForm(oldCommandString, alternateCommandString)
    override fun requestForgetPasswordForm() = authApi.requestForgetPasswordForm()
    override fun sendCancelRequest() = authApi.sendCancelRequest()
    @Throws(JSONException::class)
    override fun sendCaptcha(captchaTokenResult: String) = authApi.sendCaptcha(captchaTokenResult)
    override fun sendCardPin(cardId: String, pincode: String) = authApi.sendCardPin(cardId, pincode)
    override fun sendEmailForm(email: String) = authApi.sendEmailForm(email)
    override fun sendFingerprintPassword(fingerprintPassword: String, hasFingerprintNewApi: Boolean) =
        authApi.sendFingerprintPassword(fingerprintPassword, hasFingerprintNewApi)
    @Throws(JSONException::class)
    override fun sendIntegrity(token: String) = authApi.sendIntegrity(token)
    override fun sendIntegrityError(errorMessage: String) = authApi.sendIntegrityError(errorMessage)
    override fun sendIvr3Digits(ivr3Digits: String) = authApi.sendIvr3Digits(ivr3Digits)
    override fun sendOtpPassword(smsIncomingPassword: String, useInternalPass: Boolean) =
        authApi.sendOtpPassword(smsIncomingPassword, useInternalPass)
    override fun sendStaticPassword(password: String, noRecognition: Boolean) =
        authApi.sendStaticPassword(password, noRecognition)
}
