/*
 * Parses a JSON auth response string into an AuthFlowState. parseResponseToParseResult stores the
 * response bean and its data object, and returns LoadingState when the base check rejects that
 * data. It then sorts the response into a ParserResponseType. For success, general or session
 * errors with data, it builds ScreenData and chooses a show, replace, finish, redirect-message or
 * error state. responseBean and dataObject are shared state written by parseToJson, so the private
 * helpers only work after it has run.
 */
package ua.renlalix.auth.manager

import android.content.Context
import android.content.Intent
import dynamic.components.R
import ua.renlalix.auth.AuthResult
import ua.renlalix.auth.ResponseBean
import ua.renlalix.auth.activity.AuthActivity
import ua.renlalix.auth.redirect.RedirectInputModel
import ua.renlalix.auth.shared.AuthFormType
import ua.renlalix.confirmcore.DialogErrorData
import ua.renlalix.confirmcore.ScreenData
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.FactoriesContainer
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.error.ErrorFieldInfo
import ua.renlalix.confirmcore.face_on.models.FaceOnInputModel
import ua.renlalix.core.network.errors.Message

/**
 * Turns a raw auth response into the next AuthFlowState. currentCommandType keeps the last
 * accepted cmd so that a repeat can be detected.
 */
class AuthResponseParser(
    override val factoriesContainer: FactoriesContainer<AuthFormType, FormFactoryProtocol>
) : BaseManager.ResponseParser<AuthFormType, FormFactoryProtocol>() {

    /**
     * Set by parseToJson; any helper reading it before a response was parsed throws.
     */
    private lateinit var responseBean: ResponseBean
    /**
     * When true, show_login_form is shown as a screen; when false, it finishes the flow, or under
     * a general error gives a plain ErrorResult.
     */
    var wasStartedFromLoginForm = false

    override val timestampKey: String = "ts"

    /**
     * Throws for a commandType that is not an AuthFormType name, because mapStringCommandToEnum
     * uses valueOf.
     */
    private fun commandTypeEnum(data: ScreenData): AuthFormType {
        return mapStringCommandToEnum(data.commandType)
    }

    /**
     * Called only with a data object present and a type of SUCCESS, GENERAL_ERROR or
     * SESSION_ERROR.
     */
    private fun getAndHandleScreenData(responseType: ParserResponseType): AuthFlowState {
        val isGeneralError = responseType === ParserResponseType.GENERAL_ERROR

        // A failure is mapped by type: an unknown cmd gives UnknownStepResult. Otherwise a general
        // error gives GeneralErrorResult, and a repeated command is handled below. Anything else
        // cancels.
        val screenData = try {
            getScreenDataFromResponse(dataObject!!)
        } catch (e: Exception) {
            return when (e) {
                is AuthFlowException -> {
                    UnknownStepResult(e.message.orEmpty())
                }
                else -> when {
                    isGeneralError -> GeneralErrorResult(getResponseBeanErrorMessageOrDefault())
                    // currentCommandType still holds the repeated command here, so this is a
                    // second show_login_form in a row.
                    e is ScreenDataException && currentCommandType == AuthFormType.show_login_form ->
                        GeneralErrorResult(getResponseBeanErrorMessageOrDefault(), false)
                    // A repeated show_pin_form, or show_faceon_form with a non-empty awsSessionId,
                    // is passed on as NewDataResult; other repeats cancel.
                    e is ScreenDataException -> {
                        {
                            val screenData = e.screenData
                            if (hasAdditionalData(e.screenData)) NewDataResult(screenData) else CancelledState
                        }()
                    }
                    else -> CancelledState
                }
            }
        }

        // Session errors are returned only when the screen data parsed without an exception, and
        // they leave currentCommandType unchanged.
        if (responseType === ParserResponseType.SESSION_ERROR) {
            return ErrorResult(getResponseBeanErrorMessageOrDefault(), true)
        }

        // Recorded before a state is chosen, so the next response with the same cmd counts as a
        // repeat.
        currentCommandType = commandTypeEnum(screenData)

        // A redirect with non-null redirectDataJson returns ShowMessageState holding that JSON;
        // otherwise it falls through to the checks below.
        if (screenData.commandType == "redirect") {
            val redirectInputModel = screenData.inputModel as? RedirectInputModel
            redirectInputModel?.let {
                it.redirectDataJson
            }?.let {
                ShowMessageState(it)
            }?.let {
                return it
            }
        }

        // With a general error: show_login_form not started from the login form gives
        // ErrorResult(msg, false). Started from the login form, it gives GeneralErrorResult(msg,
        // true, data). Any other cmd gives GeneralErrorResult(msg, false, data).
        if (isGeneralError) {
            return when {
                screenData.commandType == "show_login_form" && wasStartedFromLoginForm.not() -> {
                    ErrorResult(
                        getResponseBeanErrorMessageOrDefault(), false
                    )
                }
                else -> {
                    GeneralErrorResult(
                        getResponseBeanErrorMessageOrDefault(),
                        screenData.commandType == "show_login_form",
                        screenData
                    )
                }
            }
        }

        // Success path: show_login_form is shown only if the flow began on the login form,
        // otherwise the flow finishes; every other command replaces the current screen.
        return when {
            currentCommandType === AuthFormType.show_login_form -> when (wasStartedFromLoginForm) {
                true -> ShowScreenState(screenData)
                else -> FinishedState
            }
            else -> ReplaceScreenState(screenData)
        }
    }

    /**
     * Example: an empty message with code "E1" gives MessageWithErrorCode(Res(operation_failed…),
     * "E1"). A message "Bad" with no code gives Plain("Bad").
     */
    private fun getResponseBeanErrorMessageOrDefault(): Message {
        val errorMessage = responseBean.message ?: ""
        val errorCode = responseBean.messageCode

        var message: Message =
            if (errorMessage.isNotEmpty()) {
                Message.Plain(errorMessage)
            } else {
                // If existing response have no message for the user -> show default error
                Message.Res(R.string.operation_failed_please_try_again_later)
            }

        if (!errorCode.isNullOrEmpty()) {
            message = Message.MessageWithErrorCode(message, errorCode)
        }

        return message
    }

    /**
     * The order of checks decides overlaps: success wins over any param, and param "session" or
     * code "sid_expired" wins over "general". Status error with param "card" gives PARAM_ERROR;
     * with no param but a messageCode it gives DIALOG_DECLINE. Null when nothing matches.
     */
    private fun getResponseType(): ParserResponseType? {
        return when {
            responseBean.status === AuthResult.success -> ParserResponseType.SUCCESS

            responseBean.param == "session" || responseBean.messageCode == "sid_expired" -> ParserResponseType.SESSION_ERROR

            responseBean.param == "general" -> ParserResponseType.GENERAL_ERROR

            responseBean.param.isNullOrEmpty().not() -> ParserResponseType.PARAM_ERROR

            responseBean.messageCode.isNullOrEmpty().not() -> ParserResponseType.DIALOG_DECLINE

            responseBean.status === AuthResult.error -> ParserResponseType.UNKNOWN_ERROR

            else -> null
        }
    }

    private fun getScreenDataFromResponse(dataObject: Any): ScreenData {
        val commandStringValue = jsonConverter.getStringValueByKey(dataObject, "cmd")

        // A missing cmd throws here; getAndHandleScreenData maps the exception by its type.
        if (commandStringValue == null) {
            logger.e("commandStringValue is null. return")
            throw com.airbnb.lottie.parser.moshi.a(3)
        }

        // An unknown cmd becomes AuthFlowException carrying the raw string, which the caller turns
        // into UnknownStepResult.
        val commandType: AuthFormType = try {
            mapStringCommandToEnum(commandStringValue)
        } catch (ignore: Exception) {
            logger.e("unknown commandType($commandStringValue), return")
            throw AuthFlowException(commandStringValue)
        }

        val screenData: ScreenData =
            prepareScreenDataFromCommand(
                dataObject,
                commandType
            )

        // On the same cmd as the last accepted one, the parsed screenData still travels in the
        // exception so the caller can reuse it.
        if (currentCommandType === commandType) {
            logger.e("currentCommandType($currentCommandType) ==commandType($commandType), return")
            throw ScreenDataException(screenData)
        }

        return screenData
    }

    /**
     * && binds tighter than ||, so show_pin_form alone qualifies, while show_faceon_form also
     * needs a FaceOnInputModel with a non-empty awsSessionId.
     */
    private fun hasAdditionalData(screenData: ScreenData): Boolean {
        return AuthFormType.show_pin_form == commandTypeEnum(screenData) || AuthFormType.show_faceon_form == commandTypeEnum(
            screenData
        ) && screenData.inputModel is FaceOnInputModel && (screenData.inputModel as FaceOnInputModel).awsSessionId.isNotEmpty()
    }

    private fun hasDataObject(): Boolean {
        return !jsonConverter.isJsonObjectNull(dataObject)
    }

    /**
     * The !! means a body that does not convert to ResponseBean throws NullPointerException out of
     * parseResponseToParseResult.
     */
    private fun parseToJson(data: String) {
        val responseObject = jsonConverter.convertToJsonConverterObject(data)
        responseBean = jsonConverter.convertToPojoModel(responseObject, ResponseBean::class.java)!!
        dataObject = jsonConverter.getValueByKey(responseObject, "data")
    }

    /**
     * Redirect skips the factories: its model is converted directly and also keeps the whole data
     * object as JSON text. Other types use the input model class from the factory registered for
     * the type.
     */
    private fun prepareScreenDataFromCommand(dataObject: Any, type: AuthFormType): ScreenData {
        return if (type === AuthFormType.redirect) {
            val redirectInputModel = jsonConverter.convertToPojoModel(
                dataObject, RedirectInputModel::class.java
            )!!

            redirectInputModel.redirectDataJson =
                jsonConverter.convertToJsonText(dataObject)

            ScreenData(type.toString(), redirectInputModel)
        }
        else {
            val formFactory = factoriesContainer.getFormFactory(type)

            val inputModel =
                jsonConverter.convertToPojoModel(
                    dataObject,
                    formFactory.getInputModelClass()
                )!!

            ScreenData(type.toString(), inputModel)
        }
    }

    fun parseResponseToParseResult(data: String): AuthFlowState {
        parseToJson(data)

        // The actuality check runs before the response type is read, so rejected data yields
        // LoadingState even for error responses.
        if (hasDataObject() && checkDataObjectActual(dataObject!!).not()) {
            return LoadingState
        }

        val responseType = getResponseType()

        return when {
            // Without a data object, success, general and session errors all end in
            // CancelledState.
            hasDataObject() && (responseType === ParserResponseType.SUCCESS || responseType === ParserResponseType.GENERAL_ERROR || responseType === ParserResponseType.SESSION_ERROR) -> {
                getAndHandleScreenData(responseType!!)
            }
            responseType === ParserResponseType.PARAM_ERROR -> {
                // Missing param or message become empty strings.
                FieldErrorState(ErrorFieldInfo(responseBean.param ?: "", Message.Plain(responseBean.message ?: "")))
            }
            responseType === ParserResponseType.UNKNOWN_ERROR -> {
                ErrorResult(getResponseBeanErrorMessageOrDefault(), false)
            }
            responseType === ParserResponseType.DIALOG_DECLINE -> {
                // messageCode fills both the second and third DialogErrorData arguments.
                DialogErrorState(
                    DialogErrorData(
                        responseBean.message,
                        responseBean.messageCode,
                        responseBean.messageCode
                    )
                )
            }
            else -> CancelledState
        }
    }

    /**
     * The screen data travels to AuthActivity under the extra key "screenData".
     */
    override fun startNewActivityIntentFunc(context: Context, screenData: ScreenData): Intent {
        return Intent(context, AuthActivity::class.java).apply {
            putExtra("screenData", screenData)
        }
    }

    /**
     * valueOf throws for any string that is not an AuthFormType name; getScreenDataFromResponse
     * catches this.
     */
    override fun mapStringCommandToEnum(commandString: String) =
        AuthFormType.valueOf(commandString)
}

/**
 * Only a MessageWithErrorCode with code "version_expired" maps to EmptyAuthState; every other
 * message gives null.
 */
fun getAuthErrorCode(message: Message): AuthStateBase? {
    when {
        message is Message.MessageWithErrorCode && message.errorCode == "version_expired" -> {
            return EmptyAuthState
        }
    }
    return null
}
