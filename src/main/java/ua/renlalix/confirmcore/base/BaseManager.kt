/*
 * Drives a confirmation flow that polls a status request, publishes screens, errors, finish and
 * activity-result events through subjects, and reports the final outcome to result listeners.
 * While isStarted is true, each poll schedules the next one, waiting one delay after success and a
 * longer one after failure. A final successful response stops polling and either finishes at once
 * or first emits a biometric suggestion screen, keeping the response in biometricHolder until that
 * screen finishes. Cancel emits a canceled result, sends a cancel request, then stops polling and
 * finishes. The nested ResponseParser rejects responses whose timestamp is not newer than the last
 * one accepted.
 */
package ua.renlalix.confirmcore.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.io.Serializable
import java.util.concurrent.TimeUnit
import ua.renlalix.confirmcore.DialogErrorData
import ua.renlalix.confirmcore.ScreenData
import ua.renlalix.confirmcore.api.CommonApi
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.confirmcore.dependencies.confirmDependencies
import ua.renlalix.confirmcore.error.ErrorFieldInfo
import ua.renlalix.confirmcore.shared.logError
import ua.renlalix.core.jsonconverter.JsonConverter
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.logger.Logger
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.core.utils.DataHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.ioToMain

abstract class BaseManager<BEAN : Any, CMD>(
    val biometricApi: BiometricApi
) : CommonApi<BEAN> {

    companion object {

        private const val TAG = "BaseManager"

        const val SHOW_UI_RESULT = "showUiResult"

        // The status checker's and the cancel request's results handed to their callbacks (the
        // Java consumers call these).
        @JvmStatic
        fun invokeCancelConsumer(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun invokeStatusCheckConsumer(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun invokeCancelCallback(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }
    }

    /**
     * Seconds to wait before the next status check after a successful one.
     */
    open val pingDelayAfterSuccessSeconds = 2L

    /**
     * Seconds to wait before retrying after a failed status check.
     */
    open val pingDelayAfterFailSeconds = 5L

    open val maxErrorCountForShowConnectionError = 30

    val showNewFormObservable: Subject<ScreenData> = PublishSubject.create()
    val showErrorFieldObservable: Subject<ErrorFieldInfo> = PublishSubject.create()
    val showGeneralErrorObservable: Subject<Message> = PublishSubject.create()
    val finishObservable: Subject<Unit> = PublishSubject.create()
    val setResultObservable: Subject<ActivityResult> = PublishSubject.create()
    open val additionalDataArrived = SingleLiveData<InputModel>()
    open val dialogDeclineError = SingleLiveData<DialogErrorData>()

    val biometricHolder = ConfirmInputState()
    val commandNewDataArrivedSubject: PublishSubject<ScreenData> = PublishSubject.create()

    /**
     * Reset to 0 by each successful check and incremented by each failed check that
     * doOnRequestError does not claim.
     */
    var errorCount = 0

    val logger: Logger = LoggerFactory.getInstance()

    lateinit var appContext: Context

    /**
     * Gates polling: getStatusCheckDisposable schedules nothing while this is false, so clearing
     * it ends the loop at the next reschedule.
     */
    var isStarted = false
    /**
     * Replaced on every poll cycle, so disposing it cancels only the pending wait or request.
     */
    var checkerDisposable: Disposable? = null

    var showUiResult = true

    var wasActivityStarted = false

    abstract fun getCommonAlternateConfirmType(alternateCmd: String): ConfirmMethod

    abstract fun clearDataAndFinish()

    abstract fun stopChecker()

    abstract fun prepareStatusCheckSingle(): Single<String>

    fun getAlternateCommandName(alternateCmd: String) = getCommonAlternateConfirmType(alternateCmd).getCommandName()

    fun getAlternateCommandNameWithTimer(alternateCmd: String, timerSeconds: Int): Message {
        return getCommonAlternateConfirmType(alternateCmd).getCommandNameWithTimer(timerSeconds)
    }

    /**
     * When doOnRequestError returns true, nothing is rescheduled and polling stops here.
     */
    private fun onStatusCheckError(throwable: Throwable) {
        // report the error unless it is a connection error
        confirmDependencies().createErrorLogger(TAG) { shouldSendThrowableToCrashlytics(it) }
            .logError("status_check", throwable)
        logger.t(TAG).e(throwable)
        if (doOnRequestError(throwable)) {
            return
        }
        errorCount++
        checkerDisposable = getStatusCheckDisposable(pingDelayAfterFailSeconds)
    }

    /**
     * Subclasses return true to take over a failed check and stop the automatic retry.
     */
    open fun doOnRequestError(throwable: Throwable) = false

    open fun doOnSuccessStatusCheck(response: String) {
        //for inheritance
    }

    /**
     * Waits delay seconds, runs prepareStatusCheckSingle, and delivers the result on the main
     * thread; the consumers then call this again, so with the defaults a success leads to another
     * check 2 s later and a failure to a retry 5 s later.
     */
    fun getStatusCheckDisposable(delay: Long = 0): Disposable {
        if (!isStarted) {
            // Returns an already-completed disposable so callers always receive a non-null value
            // to store.
            return Completable.complete().subscribe()
        }
        return Single.timer(delay, TimeUnit.SECONDS)
            .flatMap { prepareStatusCheckSingle() }
            .ioToMain()
            .doOnSuccess {
                doOnSuccessStatusCheck(it)
            }
            .subscribe(checkRequestSuccessConsumer, checkRequestErrorConsumer)
    }

    open fun handleSuccessFinalResponse(dataJson: String) {
        // Stopping first means no further poll result can arrive while the final response is
        // handled.
        stopChecker()
        checkNeedShowBiometricScreen(dataJson)
    }

    abstract val responseParser: ResponseParser<CMD, out FormFactoryProtocol>

    abstract fun callResultListenerSuccess(message: String)

    abstract fun callResultListenerCancel()

    open fun onRestoreInstanceState(bundle: Bundle) {

        // The receiver is unused; it only sets the enabled flag on biometricHolder.
        fun Bundle.setNeedShowBiometricSuggestion(needShow: Boolean) {
            biometricHolder.enabled = needShow
        }

        with(biometricHolder) {
            // restore a pending successful final response
            if (bundle.containsKey("successJsonData")) {
                text = bundle.getString("successJsonData")
            }
            //set needShowBiometricSuggestion
            if (bundle.containsKey("needShowBiometricSuggestion")) {
                bundle.setNeedShowBiometricSuggestion(
                    bundle.getBoolean("needShowBiometricSuggestion")
                )
            }
        }
    }

    /**
     * These keys must match the ones read in onRestoreInstanceState.
     */
    open fun onSaveInstanceState(bundle: Bundle) {
        with(biometricHolder) {
            bundle.putString("successJsonData", text)
            bundle.putBoolean("needShowBiometricSuggestion", enabled)
        }
    }

    /**
     * The canceled result is emitted before the request is sent. cancelOnError decides whether the
     * local cancel still runs when the request fails, and the progress flag is cleared after
     * either outcome.
     */
    open fun cancel(cancelOnError: Boolean = true, additionalData: DataHolder? = null): Disposable {
        setResultObservable.onNext(
            ActivityResult(Activity.RESULT_CANCELED,
                Intent().apply {
                    putExtra(BaseManager.SHOW_UI_RESULT, showUiResult)
                }
            )
        )
        return sendCancelRequest()
            .ioToMain()
            .doFinally {
                additionalData?.progress?.value = false
            }
            .subscribe({
                doCancel()
            }) { error: Throwable ->
                if (cancelOnError) {
                    doCancel()
                }
                additionalData?.errorManager?.parseError(error)
            }
    }

    /**
     * isStarted is cleared before disposing, so a reschedule racing with this call gets a no-op
     * disposable.
     */
    fun doCancel() {
        isStarted = false
        checkerDisposable?.dispose()
        checkerDisposable = null
        clearDataAndFinish()
        callResultListenerCancel()
    }

    private fun shouldSendThrowableToCrashlytics(error: Throwable): Boolean {
        // Compares exact classes, so only NoInternetConnectionException itself is kept from the
        // error logger, not its subclasses.
        return !listOf(NoInternetConnectionException::class).contains(error::class)
    }

    fun setContext(context: Context) {
        appContext = context
    }

    fun setNeedShowBiometricSuggestion(needShow: Boolean) {
        biometricHolder.enabled = needShow
    }

    abstract val factoriesContainer: FactoriesContainer<CMD, out FormFactoryProtocol>

    private fun checkNeedShowBiometricScreen(jsonString: String) {
        biometricHolder.run {
            if (enabled.not()) {
                triggerSuccessFinishEvent(jsonString)
                return
            }
            // Kept so that onBiometricScreenFinish, even after a state restore, can still deliver
            // the response.
            text = jsonString

            val jsonConverter = JsonConverterFactory.getInstance()
            val jsonObject = jsonConverter.convertToJsonConverterObject(jsonString)
            val biometricPassword = jsonConverter.getStringValueByKey(jsonObject, "fingerprint_password")
            val phone = jsonConverter.getStringValueByKey(jsonObject, "phone")

            // The suggestion is shown only when both keys are present and biometricApi allows it
            // for that phone. After it is shown, the phone is marked as asked.
            if (
                biometricPassword != null &&
                phone != null &&
                biometricApi.needToShowBiometricSuggestionDialog(phone)

            ) {
                events.onNext(BiometricScreenData(fingerprintPassword = biometricPassword))
                biometricApi.setAskedAboutBiometricBefore(phone)
            } else {
                triggerSuccessFinishEvent(jsonString)
            }
        }
    }

    private fun triggerSuccessFinishEvent(jsonString: String) {
        callResultListenerSuccess(jsonString)
        clearDataAndFinish()
    }

    open fun onBiometricScreenFinish() {
        // If no response was stored, this returns without reporting or finishing.
        callResultListenerSuccess(biometricHolder.text ?: return)
        clearDataAndFinish()
    }

    /**
     * Unchecked cast: events on biometricHolder is exposed as a subject of biometric screen data.
     */
    @Suppress("UNCHECKED_CAST")
    val showBiometricScreenObservable: Subject<BiometricScreenData>
        get() = biometricHolder.events as Subject<BiometricScreenData>

    abstract class ResponseParser<CMD, P : FormFactoryProtocol> {

        var currentCommandType: CMD? = null
        var dataObject: Any? = null

        // Called on every change of the stored timestamp, including when clear or a restore sets
        // it.
        var onTimestampChanged: ((timestamp: Long?) -> Unit)? = null
        private var localTimestamp: Long? = null
            set(value) {
                field = value
                onTimestampChanged?.invoke(value)
            }

        abstract fun mapStringCommandToEnum(command: String): CMD

        val logger: Logger = LoggerFactory.getInstance()

        abstract val factoriesContainer: FactoriesContainer<CMD, P>

        abstract val timestampKey: String

        val jsonConverter: JsonConverter = JsonConverterFactory.getInstance()

        abstract fun startNewActivityIntentFunc(context: Context, sData: ScreenData): Intent

        // Accepts a response only if its timestamp is newer than the last accepted one. For
        // example, with a local value of 100, an incoming 100 is rejected and 101 is accepted and
        // stored. A non-numeric timestamp makes toLong throw.
        fun checkDataObjectActual(dataObjectArg: Any): Boolean {
            val timestamp = jsonConverter.getStringValueByKey(dataObjectArg, timestampKey)
            val localTimestamp = localTimestamp
            if (timestamp != null && localTimestamp != null && timestamp.toLong() <= localTimestamp) {
                logger.t(TAG).d("return. timestamp=$timestamp localTimestamp=$localTimestamp")
                return false
            }
            // A response without a timestamp is accepted and resets the stored value to null, so
            // the next response is accepted too.
            this.localTimestamp = timestamp?.toLong()
            return true
        }

        fun clear() {
            currentCommandType = null
            localTimestamp = null
        }

        open fun onSaveInstanceState(bundle: Bundle) {
            // Nothing is saved when no timestamp is held; a command type that is not Serializable
            // is saved as null.
            localTimestamp?.let {
                bundle.putLong(SaveStateParams.LOCAL_TIMESTAMP, it)
                bundle.putSerializable(
                    SaveStateParams.CURRENT_COMMAND_TYPE,
                    currentCommandType as? Serializable
                )
            }
        }

        open fun onRestoreInstanceState(bundle: Bundle) {
            (bundle.getLong(SaveStateParams.LOCAL_TIMESTAMP, -1L))
                .takeIf { it != -1L }
                ?.let {
                    localTimestamp = it
                }

            bundle.getSerializable(SaveStateParams.CURRENT_COMMAND_TYPE)
                ?.let {
                    @Suppress("UNCHECKED_CAST")
                    currentCommandType = it as CMD
                }
        }

        object SaveStateParams {
            const val LOCAL_TIMESTAMP = "LOCAL_TIMESTAMP"
            const val CURRENT_COMMAND_TYPE = "CURRENT_COMMAND_TYPE"
        }
    }

    /**
     * Restarts the loop with the success delay after each successful check.
     */
    private val checkRequestSuccessConsumer = Consumer<String> {
        errorCount = 0
        checkerDisposable = getStatusCheckDisposable(pingDelayAfterSuccessSeconds)
    }

    private val checkRequestErrorConsumer = Consumer<Throwable> { e ->
        onStatusCheckError(e)
    }
}
