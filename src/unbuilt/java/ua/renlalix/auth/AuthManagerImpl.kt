/*
 * Runs a server-driven authentication flow on top of BaseManager. A start call checks the phone
 * permission, builds a page token and begins subscribing to updates; each response string then
 * goes through AuthResponseParser, which turns it into a ParseResult. handleResponse dispatches
 * that result to screen launching, the error and message subjects, or the result listener, and
 * reset tears the flow down. The manager and its parser share the current command and the
 * login-passed flag, which the manager's setters copy into the parser. The request methods forward
 * straight to AuthApiImpl.
 */
package ua.renlalix.auth

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle

import io.reactivex.Single
import io.reactivex.internal.functions.Functions

import java.net.URLEncoder
import java.util.UUID

import ua.renlalix.auth.common.AuthContextHolder
import ua.renlalix.auth.common.AuthInitListener
import ua.renlalix.auth.common.AuthResultListener
import ua.renlalix.auth.redirect.RedirectInputModel
import ua.renlalix.auth.token.PageTokenHolder
import ua.renlalix.confirmcore.ScreenData
import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.errors.ErrorFieldInfo
import ua.renlalix.confirmcore.sms.handler.SmsHandler
import ua.renlalix.confirmcore.sms.handler.SmsHandlerImpl
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.errors.ErrorMessage
import ua.renlalix.core.session.SessionState
import ua.renlalix.core.utils.DeviceUtils
import ua.renlalix.core.utils.applySchedulers
import ua.renlalix.core.utils.isNetworkAvailable
import ua.renlalix.core.utils.isPermissionGranted

class AuthManagerImpl(private val api: AuthApiImpl) : BaseManager<ResponseBean, AuthCommand>(), AuthApi {


    private var smsHandler: SmsHandler? = SmsHandlerImpl()

    private val responseParser: BaseManager.ResponseParser<AuthCommand> = AuthResponseParser()

    init {
        // Each timestamp the parser reports is written onto api, so the parser is the source of
        // api.timestamp.
        responseParser.setOnTimestampChanged { api.timestamp = it }
    }

    /**
     * Turns one raw response into a ParseResult. parseToJson must run first because it fills
     * responseBean and dataObject, which every later step reads. currentCommandType persists
     * across responses so that a repeated command can be rejected.
     */
    class AuthResponseParser : BaseManager.ResponseParser<AuthCommand>() {


        /**
         * getResponseType returns null when none of these apply, and that null leads to
         * NothingResult.
         */
        private enum class ParserResponseType {SUCCESS, GENERAL_ERROR, PARAM_ERROR}
        private val factoriesContainer: AuthFactoriesContainer by lazy { AuthFactoriesContainer }
        /**
         * Reading this before parseToJson has run throws UninitializedPropertyAccessException.
         */
        private lateinit var responseBean: ResponseBean
        private var dataObject: Any? = null
        var currentCommandType: AuthCommand? = null
        var wasLoginPassed: Boolean = false

        override val timestampKey = "ts"

        override fun startNewActivityIntentFunc(context: Context, screenData: ScreenData): Intent {
            return AuthActivity.newIntent(context, screenData)
        }


        /**
         * valueOf throws on a name that is not an AuthCommand constant. getScreenDataFromResponse
         * turns that into UnknownCommandException.
         */
        override fun mapStringCommandToEnum(commandString: String): AuthCommand {
            return AuthCommand.valueOf(commandString)
        }

        /**
         * Worked cases: status success with data {cmd: X} gives ScreenResult; param "general" with
         * data gives MessageResult; param "phone" gives ErrorFieldResult, with or without data; a
         * non-success status with an empty param gives NothingResult.
         */
        fun parseResponseToParseResult(data: String): ParseResult {
            parseToJson(data)

            // The freshness check comes before the type check, so a stale reply yields
            // NotActualResult even when it carries a field error.
            if (hasDataObject()) {
                if (!checkDataObjectActual(dataObject!!)) return ParseResult.NotActualResult
            }

            val parserResponseType = getResponseType()
            return when {
                hasDataObject() && (parserResponseType == ParserResponseType.SUCCESS || parserResponseType == ParserResponseType.GENERAL_ERROR) -> getAndHandleScreenData(parserResponseType)
                parserResponseType == ParserResponseType.PARAM_ERROR -> {
                    val errorFieldId = responseBean.param
                    val message = responseBean.message
                    val error = ErrorMessage.Text(message)
                    ParseResult.ErrorFieldResult(ErrorFieldInfo(errorFieldId, error))
                }
                else -> ParseResult.NothingResult
            }
        }

        /**
         * The !! throws if the bean conversion yields null. dataObject is the "data" member, which
         * may be a JSON null that hasDataObject tests for.
         */
        private fun parseToJson(s: String) {
            val rawJson = jsonConverter.parse(s)
            responseBean = jsonConverter.convert(rawJson, ResponseBean::class.java)!! as ResponseBean
            dataObject = jsonConverter.getObject(rawJson, "data")
        }

        private fun hasDataObject(): Boolean = !jsonConverter.isNull(dataObject)


        /**
         * Order matters here. A success status wins over any param, and "general" is tested before
         * the non-empty check; for example, status success with param "phone" gives SUCCESS.
         */
        private fun getResponseType(): ParserResponseType? {
            responseBean.let {
                when {
                    it.status == AuthStatus.success -> return ParserResponseType.SUCCESS
                    it.param == "general" -> return ParserResponseType.GENERAL_ERROR
                    it.param.isNotEmpty() -> return ParserResponseType.PARAM_ERROR
                }
            }
            return null
        }

        /**
         * Only called for SUCCESS or GENERAL_ERROR with a data object present. The checks run in
         * priority order: conversion failure, general error back to the login form, redirect,
         * plain message, quiet close, and finally a normal screen.
         */
        private fun getAndHandleScreenData(parserResponseType: ParserResponseType): ParseResult {
            val isGeneralError = parserResponseType == ParserResponseType.GENERAL_ERROR
            val screenData: ScreenData
            try {
                screenData = getScreenDataFromResponse(dataObject!!)
            } catch (e: Exception) {
                // An unknown cmd string still surfaces as UnknownStepResult. A null cmd, a
                // repeated command or a conversion failure gives the server message only for a
                // general error, and nothing otherwise.
                when (e) {
                    is UnknownCommandException -> return ParseResult.UnknownStepResult(e.cmd)
                    else -> return if (isGeneralError) ParseResult.MessageResult(responseBean.message, null) else ParseResult.NothingResult
                }
            }

            // This is stored before the checks below, so the next response carrying the same cmd
            // is rejected as SameCommandException.
            currentCommandType = commandTypeEnum(screenData)

            // after the login was passed, a general error that leads back to the login form ends the auth
            if (isGeneralError && screenData.command == AuthCommand.show_login_form.name && wasLoginPassed) {
                val error: ErrorMessage
                if (responseBean.message.isNotEmpty()) {
                    error = ErrorMessage.Text(responseBean.message)
                } else {
                    error = ErrorMessage.Resource(R.string.operation_failed_please_try_again_later)
                }
                return ParseResult.ErrorResult(error)
            }

            // RedirectResult needs the input model to be a RedirectInputModel with non-null JSON.
            // Otherwise the redirect falls through and is treated like any other screen.
            if (screenData.command == AuthCommand.redirect.name) {
                screenData.inputModel?.run {
                    val redirectInputModel = this as? RedirectInputModel
                    redirectInputModel?.run {
                        redirectDataJson?.run {
                            return ParseResult.RedirectResult(this)
                        }
                    }
                }
            }

            if (isGeneralError) return ParseResult.MessageResult(responseBean.message, screenData)
            // Once a login has been passed, a successful step back to the login form closes the
            // flow without an error.
            if (currentCommandType == AuthCommand.show_login_form && wasLoginPassed) return ParseResult.CloseQuietlyResult

            return ParseResult.ScreenResult(screenData)
        }

        private fun commandTypeEnum(screenData: ScreenData) = mapStringCommandToEnum(screenData.command)

        private fun getScreenDataFromResponse(dataObject: Any): ScreenData {
            val commandStringValue = jsonConverter.getString(dataObject, "cmd") ?: run {
                logger.error("commandStringValue is null. return")
                throw NullCommandException()
            }

            val commandType = try {
                mapStringCommandToEnum(commandStringValue)
            } catch (e: Exception) {
                logger.error("unknown commandType($commandStringValue), return")
                throw UnknownCommandException(commandStringValue)
            }
            // Repeats of the previous command are dropped, so the same screen is not launched
            // twice.
            if (currentCommandType == commandType) {
                logger.error("currentCommandType($currentCommandType) ==commandType($commandType), return")
                throw SameCommandException()
            }

            return prepareScreenDataFromCommand(dataObject, commandType)
        }

        private fun prepareScreenDataFromCommand(dataObject: Any, commandType: AuthCommand): ScreenData {
            // For a redirect, the whole data object is serialised back to a string. That string
            // becomes RedirectResult.dataJson and is handed to resultListener.onSuccess.
            if (commandType == AuthCommand.redirect) return ScreenData(commandType.toString(), (jsonConverter.convert(dataObject, RedirectInputModel::class.java)!! as RedirectInputModel).apply { redirectDataJson = jsonConverter.toJsonString(dataObject) })
            // Every other command takes its input model class from the factory registered for that
            // command.
            val factoryItem = factoriesContainer.getFactory(commandType)
            val data = jsonConverter.convert(dataObject, factoryItem.inputModelClass)!! as InputModel
            return ScreenData(commandType.toString(), data)
        }
    }

    /**
     * The outcomes that handleResponse acts on; each subtype maps to exactly one branch there.
     */
    sealed class ParseResult {
        class ErrorFieldResult(val errorField: ErrorFieldInfo) : ParseResult()
        class MessageResult(val message: String, val screenData: ScreenData? = null) : ParseResult()
        class RedirectResult(val dataJson: String) : ParseResult()
        class ErrorResult(val error: ErrorMessage) : ParseResult()
        class ScreenResult(val screenData: ScreenData) : ParseResult()
        class UnknownStepResult(val cmd: String) : ParseResult()
        object CloseQuietlyResult : ParseResult()
        object NotActualResult : ParseResult()
        object NothingResult : ParseResult()
    }

    /**
     * A non-null value marks an active session. saveState only writes state while it is set, and
     * restoreState resumes polling only when it finds one.
     */
    private var pageToken: String? = null
    private var login: String? = null
    private var screenShown = false
    private var loginPassed = false
    /**
     * The setter copies the value into the parser, so handleBack and the same-command check see
     * one value.
     */
    var currentCommandType: AuthCommand? = null
        set(value) {
            field = value
            (responseParser as AuthResponseParser).currentCommandType = field
        }
    /**
     * Invoked once, when the first screen of a flow is launched, and cleared by reset.
     */
    var onDone: (() -> Unit)? = null
    private var initListener: AuthInitListener? = null
    /**
     * Only startAuthWithResult assigns this; ensurePhonePermission checks isInitialized before
     * using it.
     */
    private lateinit var resultListener: AuthResultListener

    companion object {
        private val TAG = AuthManagerImpl::class.java.simpleName

        /**
         * The first call creates the singleton. Later calls keep it and only attach the new
         * NetworkApi as a timestamp source to the existing AuthApiImpl.
         */
        fun init(networkApi: NetworkApi) {
            if (instance == null) {
                instance = AuthManagerImpl(AuthApiImpl(networkApi))
            } else {
                instance?.run {
                    val authApi: AuthApiImpl = api
                    authApi.attachTimestampListener(networkApi)
                }
            }
        }


        /**
         * Throws NullPointerException if init has not been called.
         */
        fun requireInstance() = instance!!
        private var instance: AuthManagerImpl? = null
    }


    private val isScreenShown: Boolean
        get() = screenShown

    private fun isPhonePermissionGranted(context: Context) = isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)

    /**
     * When the permission is missing, this reports an error if a result listener exists, resets
     * all flow state and returns false, so the caller stops.
     */
    private fun ensurePhonePermission(context: Context): Boolean {
        if (!isPhonePermissionGranted(context)) {
            if (::resultListener.isInitialized) resultListener.onError(ErrorMessage.Text("missing required permission"))
            reset()
            return false
        }
        return true
    }

    /**
     * Any previous session is cleared first. Without a network the init listener gets an error and
     * polling never starts. The token is the device id followed by a random UUID.
     */
    private fun startLogin(context: Context) {
        clearSession()
        if (!isNetworkAvailable(context)) {
            initListener?.onError(ErrorMessage.Resource(R.string.check_connection_and_retry))
            return
        }
        pageToken = DeviceUtils.getDeviceId(context) + UUID.randomUUID().toString()
        initListener?.onInit()
        startPolling()
    }


    /**
     * Returns the manager to its idle state. The final emission on closeSubject lets any open auth
     * screens close themselves.
     */
    private fun reset() {
        setAuthInProgress(false)
        login = null
        setLoginPassed(false)
        setActivityStarted(false)
        screenShown = false
        currentCommandType = null
        onDone = null
        clearSession()
        PageTokenHolder.getInstance().clear()
        closeSubject().onNext(Unit)
    }

    private fun startPolling() {
        setDisposable(subscribeToUpdates())
        SessionState.start()
    }

    private fun showScreen(screenData: ScreenData) {
        initListener?.onStart()
        responseParser.startNewActivityIntentFunc(context, screenData).apply {
            // Required because the attached context need not be an activity, and Android only
            // allows starting an activity from such a context as a new task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(this)
        }
        setActivityStarted(true)
    }

    fun startAuth(context: Context, login: String, initListener: AuthInitListener) {
        if (!ensurePhonePermission(context)) return
        attachContext(context)
        this.initListener = initListener
        setLoginPassed(true)
        this.login = login
        setAuthInProgress(true)
        startLogin(context)
    }

    /**
     * Unlike startAuth, this sets the result listener before the permission check, so a missing
     * permission is reported to that listener.
     */
    fun startAuthWithResult(context: Context, login: String, initListener: AuthInitListener, resultListener: AuthResultListener) {
        this.resultListener = resultListener
        if (!ensurePhonePermission(context)) return
        attachContext(context)
        this.initListener = initListener
        setLoginPassed(true)
        this.login = login
        setAuthInProgress(true)
        startLogin(context)
    }

    /**
     * Parser state is always restored, but polling restarts only if a page token was saved.
     */
    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        responseParser.onRestoreInstanceState(bundle)
        val pageToken = bundle.getString("PAGE_TOKEN")
        if (pageToken != null) {
            this.pageToken = pageToken
            startPolling()
        }
    }


    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        if (pageToken != null) {
            bundle.putString("PAGE_TOKEN", pageToken)
            responseParser.onSaveInstanceState(bundle)
        }
    }

    /**
     * Dispatches the parsed result. Terminal outcomes (quiet close, redirect, error) call reset
     * before notifying the listener, so the listener sees a finished flow.
     */
    override fun handleResponse(response: String) {
        (responseParser as AuthResponseParser).parseResponseToParseResult(response).run {
            when (this) {
                is ParseResult.ScreenResult -> {
                    loggerProvider().getLogger(TAG).debug("next step: ${screenData.command}")
                    screenLauncher(screenData)
                }
                is ParseResult.UnknownStepResult -> loggerProvider().getLogger(TAG).debug("unknown next step: $cmd")
                is ParseResult.ErrorFieldResult -> {
                    loggerProvider().getLogger(TAG).debug("field error: ${errorField.fieldName}")
                    errorFieldSubject().onNext(errorField)
                }
                is ParseResult.MessageResult -> {
                    loggerProvider().getLogger(TAG).debug("general error, nextScreen command type: ${screenData?.command}")
                    messageSubject().onNext(message)
                    screenData?.run {
                        screenLauncher(this)
                    }
                }
                ParseResult.CloseQuietlyResult -> {
                    loggerProvider().getLogger(TAG).debug("close quietly")
                    reset()
                }
                is ParseResult.RedirectResult -> {
                    loggerProvider().getLogger(TAG).debug("success auth: ${dataJson}")
                    // dataJson is read from the result object, so reset clearing the manager state
                    // does not affect it.
                    reset()
                    resultListener.onSuccess(dataJson)
                }
                is ParseResult.ErrorResult -> {
                    loggerProvider().getLogger(TAG).debug("auth error: ${error.getText(AuthContextHolder.context)}")
                    reset()
                    resultListener.onError(error)
                }
                ParseResult.NotActualResult -> loggerProvider().getLogger(TAG).debug("data not actual")
                ParseResult.NothingResult -> loggerProvider().getLogger(TAG).debug("parse result is Nothing")
            }
        }
    }


    /**
     * Stops the update subscription, drops the token, clears the parser and stops SessionState,
     * but leaves the listeners and flags alone.
     */
    override fun clearSession() {
        disposable()?.dispose()
        pageToken = null
        responseParser.clear()
        SessionState.stop()
    }

    // the first screen is started as an activity, later ones are pushed to it
    private fun screenLauncher(screenData: ScreenData) {
        if (isActivityStarted()) screenDataSubject().onNext(screenData) else showScreen(screenData)
        // screenShown stays true until reset, so onDone fires once per flow.
        if (!isScreenShown) {
            screenShown = true
            onDone?.invoke()
        }
    }


    override fun sendLoginRequest(): Single<String> {
        // The token is URL-encoded in place and shared through PageTokenHolder. Each call encodes
        // the stored value again.
        pageToken = URLEncoder.encode(pageToken)
        PageTokenHolder.getInstance().setPageToken(pageToken)
        // the login is sent without the plus sign
        val plainLogin = login?.replace("+", "")

        // A null login is sent as an empty string. After a successful send, login is cleared.
        return api.sendLoginRequest(plainLogin ?: "")
                .doOnSuccess { login = null }
    }

    /**
     * Returns true when the back press is consumed here. Before any screen is shown, back reports
     * a connection error and ends the session.
     */
    override fun handleBack(): Boolean {
        if (!screenShown) {
            initListener?.onError(ErrorMessage.Resource(R.string.check_connection_and_retry))
            clearSession()
            return true
        }
        // Back is left to the default handling when there is no current command, or when the
        // current step's view model is a ConfirmCoreBaseViewModel.
        if (currentCommandType == null || AuthFactoriesContainer.getFactory(currentCommandType!!).viewModel is ConfirmCoreBaseViewModel) return false
        if (store <= timestamp) return false

        // After a passed login, back ends the flow with an error. Otherwise the user is returned
        // to the login form with a failure message.
        if (loginPassed) {
            reset()
            resultListener.onError(ErrorMessage.Resource(R.string.operation_failed_please_try_again_later))
        } else {
            val err = ScreenData(AuthCommand.show_login_form.name, BaseInputModel(AuthCommand.show_login_form.name))

            screenDataSubject().onNext(err)

            // Set after pushing the form, so the parser's same-command check treats the login form
            // as the current step.
            currentCommandType = AuthCommand.show_login_form

            messageSubject().onNext(context.getString(R.string.operation_failed_please_try_again_later))
        }
        return true
    }

    override fun cancel() {
        // The cancel request is not awaited, and both its result and its error are discarded by
        // empty consumers.
        api.sendCancelAuthRequest().applySchedulers().subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
        reset()
        resultListener.onCancel()
    }

    override fun sendCardLogin(cardId: String, pincode: String, pref: String): Single<ResponseBean> {
        return api.sendCardLogin(cardId, pincode, pref)
    }

    override fun sendPasswordLogin(password: String, flag: Boolean): Single<ResponseBean> {
        return api.sendPasswordLogin(password, flag)
    }

    override fun sendSmsPassword(smsIncomingPassword: String): Single<ResponseBean> {
        return api.sendSmsPassword(smsIncomingPassword)
    }

    fun sendEmailCredentials(email: String, password: String): Single<ResponseBean> {
        return api.sendEmailCredentials(email, password)
    }

    override fun sendOldCommand(oldCommandString: String, alternateCommandString: String): Single<ResponseBean> {
        return api.sendOldCommand(oldCommandString, alternateCommandString)
    }

    override fun sendEmailCode(email: String): Single<ResponseBean> {
        return api.sendEmailCode(email)
    }

    override fun sendIvrDigits(ivr3Digits: String): Single<ResponseBean> {
        return api.sendIvrDigits(ivr3Digits)
    }

    override fun resendCode(): Single<ResponseBean> {
        return api.resendCode()
    }

    fun sendPasswordReset(password: String): Single<ResponseBean> {
        return api.sendPasswordReset(password)
    }

    fun sendFacebookLogin(facebookToken: String): Single<ResponseBean> {
        return api.sendFacebookLogin(facebookToken)
    }

    fun sendFacebookConnect(facebookToken: String): Single<ResponseBean> {
        return api.sendFacebookConnect(facebookToken)
    }

    fun sendEmail(email: String): Single<ResponseBean> {
        return api.sendEmail(email)
    }

    override fun getResponseParser(): BaseManager.ResponseParser<AuthCommand> {
        return responseParser
    }


    /**
     * These exceptions exist only as signals inside the parser; getAndHandleScreenData catches
     * them and maps them to results.
     */
    private class NullCommandException : RuntimeException()

    private class UnknownCommandException(val cmd: String) : RuntimeException()

    private class SameCommandException : RuntimeException()

    /**
     * The value is copied into the parser because its quiet-close and error rules depend on it.
     */
    private fun setLoginPassed(loginPassed: Boolean) {
        this.loginPassed = loginPassed
        (responseParser as AuthResponseParser).wasLoginPassed = this.loginPassed
    }

}
