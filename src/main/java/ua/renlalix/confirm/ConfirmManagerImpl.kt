/*
 * Turns raw confirmation responses into flow states and turns finished outcomes into activity
 * results. ConfirmResponseParser parses each JSON response into a ConfirmCheckBean and keeps the
 * current and previous "data" values. It chooses a ConfirmType from the comma-separated channel
 * and builds ScreenData through the factory registry. It then maps the result string to a message,
 * error, screen or finishing state. ConfirmResponseHandler publishes outcomes through two Rx
 * subjects: an ActivityResult carrying a ConfirmCallbackEvent, or an Intent when the activity
 * should finish on the server's response.
 */
package ua.renlalix.confirm

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.gson.JsonObject
import dynamic.components.R
import io.reactivex.subjects.Subject
import java.io.Serializable
import ua.renlalix.confirm.activity.ConfirmActivity
import ua.renlalix.confirm.bank3ds.Bank3dsDialogOptBean
import ua.renlalix.confirm.factories.FormFactoryRegistry
import ua.renlalix.confirm.factories.InputModelFactory
import ua.renlalix.confirm.shared.ConfirmCallbackEvent
import ua.renlalix.confirmcore.DialogErrorData
import ua.renlalix.confirmcore.ScreenData
import ua.renlalix.confirmcore.base.ActivityResult
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.error.ErrorFieldInfo
import ua.renlalix.confirmcore.face_on.models.FaceOnInputModel
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.safeLet

class ConfirmManagerImpl {

    /**
     * Keeps state between calls. Each parse replaces responseBean and shifts dataObject into
     * dataObjectPrevious, but currentCommandType changes only when a new screen is opened.
     */
    class ConfirmResponseParser(override val factoriesContainer: FormFactoryRegistry) :
        BaseManager.ResponseParser<ConfirmType, InputModelFactory>() {

        /**
         * lateinit, so reading it in any helper before the first parseToJson call throws.
         */
        private lateinit var responseBean: ConfirmCheckBean
        /**
         * Data object from the response before the current one; allowOldCommandHandling rebuilds
         * the old screen from it.
         */
        private var dataObjectPrevious: Any? = null

        override val timestampKey: String = "timestamp"

        override fun mapStringCommandToEnum(commandString: String): ConfirmType {
            // valueOf throws for names not in ConfirmType, and getScreenDataFromResponse relies on
            // that throw to skip unmatched channel entries.
            return ConfirmType.valueOf(commandString)
        }

        override fun startNewActivityIntentFunc(context: Context, screenData: ScreenData): Intent {
            return Intent(context, ConfirmActivity::class.java).putExtra(
                "screenData",
                screenData
            )
        }

        /**
         * Entry point for each response. Parsing must come first because every helper reads
         * responseBean and dataObject. Stale data, as judged by checkDataObjectActual, yields the
         * loading state without reading the result, except for faceon, which is always treated as
         * current.
         */
        fun parseResponseToParseResult(data: String): ConfirmStateBase {
            parseToJson(data)
            val isDataObjectActual =
                checkDataObjectActual(dataObject!!) || currentCommandType == ConfirmType.faceon
            if (!isDataObjectActual) return ConfirmLoadingState

            val responseResult = getResponseResultFromResponse()
            // isDataObjectActual is always true here, so PARAM_ERROR depends only on whether the
            // current command's dialog carries an errorCode.
            val responseType = getResponseType(isDataObjectActual)
            return when (responseType) {
                ParserResponseType.SUCCESS -> {
                    when (responseResult) {
                        ResponseResult.faccept,
                        ResponseResult.accept -> {
                            ConfirmMessageState(dataObject.toString())
                        }
                        ResponseResult.processing -> {
                            // Also reached for missing or unrecognised result strings, because
                            // getResponseResultFromResponse falls back to processing.
                            getAndHandleScreenData()
                        }
                        ResponseResult.decline,
                        ResponseResult.error -> {
                            val errorMessage = getErrorMessageFromData(responseResult)
                            val additionalErrorData = getAdditionalErrorData()
                            ErrorCommand(errorMessage, additionalErrorData)
                        }
                    }
                }
                // The current command's dialog carries an error code, so the error is shown inside
                // the flow instead of ending it.
                ParserResponseType.PARAM_ERROR -> {
                    val currentDialog = getCurrentDialog()
                    if (currentDialog == null) {
                        ConfirmFinishedState
                    } else if (currentCommandType == ConfirmType.faceon) {
                        // For faceon, the server's top-level message wins over the dialog's own
                        // message, while the error codes come from the dialog.
                        ConfirmDialogErrorState(
                            DialogErrorData(
                                responseBean.data?.message ?: currentDialog.message,
                                currentDialog.errorCode,
                                currentDialog.confirmErrorCode
                            )
                        )
                    } else {
                        // Field error keyed by the dialog type, or by an empty string when it has
                        // none. No result is passed in, so the fallback text is the generic
                        // failure string.
                        ConfirmFieldErrorState(
                            ErrorFieldInfo(
                                currentDialog.type ?: "",
                                getErrorMessageFromData()
                            )
                        )
                    }
                }
            }
        }

        /**
         * Example: the dialog for the current command has errorCode set and the data is current,
         * so the result is PARAM_ERROR. With no dialog or no errorCode, it stays SUCCESS.
         */
        private fun getResponseType(isDataObjectActual: Boolean): ParserResponseType {
            var responseType = ParserResponseType.SUCCESS
            val currentDialog = getCurrentDialog()
            currentDialog?.errorCode?.let {
                if (isDataObjectActual)
                    responseType = ParserResponseType.PARAM_ERROR
            }
            return responseType
        }

        /**
         * openService is serialised back to JSON text so it can be carried as a string; the result
         * is null when openService is absent.
         */
        private fun getAdditionalErrorData(): String? {
            return if (responseBean.data?.openService != null) {
                JsonConverterFactory.getInstance().convertToJsonText(responseBean.data?.openService)
            } else null
        }

        /**
         * Looks up the dialog stored under the name of the command currently on screen.
         */
        private fun getCurrentDialog(): ConfirmDialogData? {
            return responseBean.data?.dialogs?.get(currentCommandType?.name)
        }

        /**
         * Server text wins. Otherwise a resource string is used: "not confirmed" for decline and
         * the generic failure for anything else. A non-empty confirmErrorCode wraps either one;
         * for example, no text, decline and code "E1" give
         * MessageWithErrorCode(Res(operation_not_confirmed), "E1").
         */
        private fun getErrorMessageFromData(responseResult: ResponseResult? = null): Message {
            val textMessage = responseBean.data?.message
            val confirmErrorCode = responseBean.data?.confirmErrorCode

            val message: Message = if (textMessage != null) {
                Message.Plain(textMessage)
            } else {
                Message.Res(
                    if (responseResult == ResponseResult.decline)
                        R.string.operation_not_confirmed
                    else
                        R.string.operation_failed_please_try_again_later
                )
            }

            return if (!confirmErrorCode.isNullOrEmpty()) {
                Message.MessageWithErrorCode(message, confirmErrorCode)
            } else {
                message
            }
        }

        /**
         * The exceptions from getScreenDataFromResponse act as outcomes. A repeat of the current
         * command, an unmatched channel, an unknown command and any other failure each map to a
         * different state.
         */
        private fun getAndHandleScreenData(): ConfirmStateBase {
            val screenData = try {
                getScreenDataFromResponse(dataObject!!)
            } catch (e: Exception) {
                return when (e) {
                    is ScreenDataException -> {
                        val screenData = e.screenData
                        // A repeated pin, or a repeated faceon with a non-empty awsSessionId, is
                        // handed to the existing screen; any other repeat finishes the flow.
                        if(hasAdditionalData(screenData))
                            ShowScreenCommand(screenData)
                        else
                            ConfirmFinishedState
                    }
                    is ConfirmFlowException -> {
                        // No channel entry matched a ConfirmType; the raw entries are passed on.
                        BatchCommand(e.errors)
                    }
                    is ConfirmFlowCancelException -> {
                        ConfirmCancelledState
                    }
                    else -> {
                        // Covers other failures, such as a missing channel (IllegalStateException)
                        // or a missing dialogs entry (the !! in prepareScreenDataFromCommand).
                        ConfirmFinishedState
                    }
                }
            }
            // Updating the command only here lets the next response for the same command be
            // recognised as a repeat.
            currentCommandType = commandTypeEnum(screenData)
            return OpenScreenCommand(screenData)
        }

        private fun getResponseResultFromResponse(): ResponseResult {
            return try {
                // A missing result becomes "", which valueOf rejects, so the catch returns
                // processing.
                ResponseResult.valueOf(responseBean.data?.result ?: "")
            } catch (e: Exception) {
                ResponseResult.processing
            }
        }

        private fun getScreenDataFromResponse(dataObject: Any): ScreenData {
            // Example: the channel "foo,pin" splits into "foo" and "pin". "foo" throws in
            // mapStringCommandToEnum and is skipped, so pin is chosen. Entries are matched as they
            // are, without trimming.
            val commandStringSource = responseBean.data?.channel ?: throw IllegalStateException()
            val commandStrings = commandStringSource.split(",")
            // The first entry that maps to a known command type wins
            var commandType: ConfirmType? = null
            for (commandString in commandStrings) {
                try {
                    commandType = mapStringCommandToEnum(commandString)
                    break
                } catch (e: Exception) {
                }
            }
            // unknown is a real enum value and means the flow is cancelled, not that nothing
            // matched.
            if (commandType == ConfirmType.unknown)
                throw ConfirmFlowCancelException()
            if (commandType == null) {
                throw ConfirmFlowException(commandStrings)
            }
            val newScreenData = prepareScreenDataFromCommand(dataObject, commandType)

            // The same command as the one already on screen counts as a repeat unless
            // allowOldCommandHandling lets it reopen.
            if (currentCommandType == commandType && !allowOldCommandHandling(commandType, newScreenData)) {
                logger.t("v").d("currentCommandType($currentCommandType) ==commandType($commandType)")
                throw ScreenDataException(newScreenData)
            }
            return newScreenData
        }

        /**
         * Only bank3ds can reopen, and only when both the new and previous payment refs are
         * non-empty and differ. For example, old "A" and new "B" give true; equal or missing refs
         * give false.
         */
        private fun allowOldCommandHandling(commandType: ConfirmType, newScreenData: ScreenData): Boolean {
            if (commandType != ConfirmType.bank3ds) return false

            val inputModel1 = newScreenData.inputModel as? Bank3dsDialogOptBean
            // Rebuilds the previous screen from dataObjectPrevious with the command currently on
            // screen. The result is null if either value is null or the model is not a
            // Bank3dsDialogOptBean.
            val inputModel2 =
                safeLet(dataObjectPrevious, currentCommandType) { dataObjectPrev, commandTypePrev ->
                    val oldScreenData = prepareScreenDataFromCommand(dataObjectPrev, commandTypePrev)
                    oldScreenData.inputModel as? Bank3dsDialogOptBean
                }
            val idNew = inputModel1?.payment?.ref
            val idOld = inputModel2?.payment?.ref
            return if (idNew.isNullOrEmpty() || idOld.isNullOrEmpty()) false else idNew != idOld
        }

        private fun parseToJson(response: String) {
            val jsonObject = jsonConverter.convertToJsonConverterObject(response)
            // The !! throws if the JSON cannot be mapped to ConfirmCheckBean.
            responseBean = jsonConverter.convertToPojoModel(jsonObject, ConfirmCheckBean::class.java)!!
            updateDataObject(jsonConverter.getValueByKey(jsonObject, "data"))
        }

        private fun updateDataObject(newObjectData: Any?) {
            // The old value must be saved before it is overwritten; otherwise the bank3ds
            // comparison would compare a response with itself.
            dataObjectPrevious = dataObject
            dataObject = newObjectData
        }

        /**
         * Reads data.dialogs.<command name>. A missing dialogs or command entry throws through !!,
         * while a missing "opt" becomes an empty JsonObject, so the factory always receives an
         * object.
         */
        private fun prepareScreenDataFromCommand(
            dataObject: Any,
            commandType: ConfirmType
        ): ScreenData {
            val inputModelFactory = factoriesContainer.getFactory(commandType)
            val dialogsObject = jsonConverter.getValueByKey(dataObject, "dialogs")!!
            val dialogBeanJson = jsonConverter.getValueByKey(dialogsObject, commandType.name)!!
            val optionsDialogBeanJson = jsonConverter.getValueByKey(dialogBeanJson, "opt") ?: JsonObject()
            val dialogBean = jsonConverter.convertToPojoModel(dialogBeanJson, ConfirmDialogData::class.java)!!
            val inputModel = inputModelFactory.createInputModel(jsonConverter, optionsDialogBeanJson, dialogBean)
            // The enum name is stored as the command string, which commandTypeEnum later maps back
            // with valueOf.
            return ScreenData(commandType.toString(), inputModel)
        }

        /**
         * && binds tighter than ||, so pin always qualifies, and faceon qualifies only with a
         * non-empty awsSessionId.
         */
        private fun hasAdditionalData(screenData: ScreenData): Boolean {
            return commandTypeEnum(screenData) == ConfirmType.pin ||
                    commandTypeEnum(screenData) == ConfirmType.faceon &&
                    ((screenData.inputModel as? FaceOnInputModel)?.awsSessionId?.isNotEmpty() == true)
        }

        private fun commandTypeEnum(screenData: ScreenData) =
            mapStringCommandToEnum(screenData.commandType)
    }

    enum class ParserResponseType {
        SUCCESS,
        PARAM_ERROR,
    }

    enum class ResponseResult {
        processing,
        accept,
        decline,
        error,
        faccept
    }

    /**
     * Sends every outcome either as an ActivityResult through setResultObservable or as an Intent
     * through startActivitySubject. Neither subject is read here.
     */
    class ConfirmResponseHandler(
        private val setResultObservable: Subject<ActivityResult>,
        private val startActivitySubject: Subject<Intent>
    ) {

        fun handleTimeoutError() {
            sendActivityResult(ConfirmCallbackEvent.Timeout)
        }

        /**
         * Uses a SuccessResponseHandler from the first DI module that provides one. Its emitted
         * event becomes the result intent, and an error falls back to the default success result.
         * Disposing the subscription also delivers the default result. When no module provides the
         * handler, or the lookup throws, the catch falls through to the default result.
         */
        @SuppressLint("CheckResult")
        fun handleSuccess(
            dataJson: String,
            finishActivityOnServerResponse: Boolean,
            onDispose: (() -> Unit)? = null
        ) {
            val successEvent = ConfirmCallbackEvent.Success(dataJson)
            try {
                // Resolve SuccessResponseHandler from the first DI module that provides it
                val typeHolder = TypeHolder(SuccessResponseHandler::class, null)
                val module = DI.modules.firstOrNull { it.contains(typeHolder) }
                    ?: throw dependencyError(SuccessResponseHandler::class.java)
                // The lazy value is resolved on the next statement, still inside the try, so a
                // failed lookup or cast reaches the catch.
                val successResponseHandler by lazy { module.getDependency(typeHolder) as SuccessResponseHandler }
                successResponseHandler
                    .handleSuccessResponse(successEvent)
                    .ioToMain()
                    .doOnDispose { handleResult(successEvent, finishActivityOnServerResponse, dataJson, onDispose) }
                    .subscribe({
                        handleSuccessEvent(
                            successEvent,
                            finishActivityOnServerResponse,
                            dataJson,
                            onDispose,
                            it as ConfirmCallbackEvent
                        )
                    }, { handleSuccessError(successEvent, finishActivityOnServerResponse, dataJson, onDispose, it) })
                // Prevents the fallback below from also delivering a result once the subscription
                // is set up.
                return
            } catch (e: Exception) {
            }
            handleResult(successEvent, finishActivityOnServerResponse, dataJson, onDispose)
        }

        private fun handleSuccessEvent(
            successEvent: ConfirmCallbackEvent.Success,
            finishActivityOnServerResponse: Boolean,
            dataJson: String,
            onDispose: (() -> Unit)?,
            it: ConfirmCallbackEvent
        ) {
            handleResult(successEvent, finishActivityOnServerResponse, dataJson, onDispose, it) {
                buildResultIntent(it)
            }
        }

        private fun handleSuccessError(
            successEvent: ConfirmCallbackEvent.Success,
            finishActivityOnServerResponse: Boolean,
            dataJson: String,
            onDispose: (() -> Unit)?,
            throwable: Throwable
        ) {
            handleResult(successEvent, finishActivityOnServerResponse, dataJson, onDispose)
        }

        /**
         * When finishing on the server's response, the provider's intent is published, or by
         * default an intent with dataJson under "CONFIRM_EXTRA_DATA_JSON". Otherwise eventNext is
         * sent as an activity result. onDispose runs after either path.
         */
        private fun handleResult(
            successEvent: ConfirmCallbackEvent.Success,
            finishActivityOnServerResponse: Boolean,
            dataJson: String,
            onDispose: (() -> Unit)?,
            eventNext: ConfirmCallbackEvent = successEvent,
            intentDataProvider: (() -> Intent?)? = null
        ) {
            if (finishActivityOnServerResponse) {
                val intentData = intentDataProvider?.invoke()
                    ?: Intent().putExtra("CONFIRM_EXTRA_DATA_JSON", dataJson)
                startActivitySubject.onNext(intentData)
            } else {
                sendActivityResult(eventNext)
            }
            onDispose?.invoke()
        }

        fun handleRedirect(dest: String) {
            sendActivityResult(ConfirmCallbackEvent.Redirect(dest))
        }

        fun handleError(message: Message, additionalErrorData: Serializable? = null) {
            sendActivityResult(ConfirmCallbackEvent.Error(message, null, additionalErrorData))
        }

        fun handleCancel() {
            sendActivityResult(ConfirmCallbackEvent.Cancel)
        }

        /**
         * Every event, including Timeout, Cancel and Error, is reported with RESULT_OK; the
         * outcome travels in the "confirm_callback_event" extra.
         */
        fun sendActivityResult(confirmCallbackEvent: ConfirmCallbackEvent) {
            val resultIntent = Intent().apply {
                putExtra("confirm_callback_event", confirmCallbackEvent)
            }
            setResultObservable.onNext(ActivityResult(Activity.RESULT_OK, resultIntent))
        }

        private fun buildResultIntent(event: ConfirmCallbackEvent): Intent {
            // Error puts its message and data under separate keys; Success uses the same data key
            // as the default intent in handleResult; any other event throws.
            val resultIntent = when(event) {
                is ConfirmCallbackEvent.Error -> {
                    Intent()
                        .putExtra("CONFIRM_EXTRA_PAYMENT_ERROR", event.message)
                        .putExtra("CONFIRM_ERROR_EXTRA_DATA_JSON", event.data)
                }
                is ConfirmCallbackEvent.Success -> {
                    Intent().putExtra("CONFIRM_EXTRA_DATA_JSON", event.data)
                }
                else -> throw Exception("currently only Success and Error types are supported")
            }
            return resultIntent
        }
    }

}
