/*
 * Base view model for confirmation screens. In init it subscribes to the manager's field-error and
 * general-error streams and republishes them as LiveData. It also publishes one-shot LiveData
 * events for the cancel dialog, closing and validation. startFormRequest holds back a request's
 * result until the manager reports the next screen state. AlternateCmdHelper drives the "another
 * way" button, with a countdown kept in SavedStateHandle so it can resume after the view model is
 * recreated.
 */
package ua.renlalix.confirmcore.base

import androidx.annotation.CallSuper
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dynamic.components.R
import dynamic.components.ValidatableComponent
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.error.ErrorFieldInfo
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.HttpException
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.orFalse
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.plusAssign
import kotlin.properties.Delegates

abstract class ConfirmCoreBaseViewModel<I : InputModel, M : BaseManager<*, *>>(
    val inputModel: I,
    val manager: M,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Declared before the init block so that it is already constructed when init calls
     * launchAlternateCmdTimerIfNeed; property initializers and init blocks run in declaration
     * order.
     */
    private val alternateCmdHelper = AlternateCmdHelper()

    /**
     * A resource id of NO_ID means there is no fallback. It is read only in prepareToolbarData, so
     * a subclass override is initialized by then.
     */
    open val fallbackTitleRes: Int = NO_ID
    val toolbarData = MutableLiveData<ToolbarData?>()
    val cancelAuthDialogData = SingleLiveData<Unit>()
    val closeAuthData = SingleLiveData<Unit>()
    val generalErrorLiveData = SingleLiveData<Message>()
    val errorFieldData = SingleLiveData<ErrorFieldInfo>()
    val validateFailAfterSubmitData = SingleLiveData<ValidatableComponent<*>>()

    val showAnotherWayData: MediatorLiveData<AnotherWayActionInfo>
        get() = alternateCmdHelper.showAnotherWayData

    override val errorManager: ErrorManager = super.errorManager.extend {
        registerErrors(
            HttpException::class to { throwable: Throwable ->
                val error = throwable as HttpException
                // Any 5xx code posts one generic retry-later message. Lower codes go to the parent
                // manager's parser.
                if (error.code >= 500)
                    errorData.postValue(Message.Res(R.string.operation_failed_please_try_again_later))
                else
                    super.errorManager.parseError(error)
            },
        )
    }

    init {
        // Stream errors are swallowed. The subscription is held in compositeDisposable together
        // with the others.
        compositeDisposable += manager.showErrorFieldObservable
            .ioToMain()
            .subscribe(
                {
                    showErrorField(it)
                },
                {
                    //ignore
                }
            )

        compositeDisposable += manager.showGeneralErrorObservable
            .ioToMain()
            .subscribe(
                {
                    generalErrorLiveData.postValue(it)
                },
                {
                    //ignore
                }
            )

        // Publishes the initial "another way" state and starts the countdown when one is
        // configured.
        alternateCmdHelper.launchAlternateCmdTimerIfNeed()
    }

    @CallSuper
    open fun onBackPressed() {
        // Back press does not close the flow directly. It only asks the view to show the cancel
        // confirmation.
        callCancelAuthDialogData()
    }

    override fun onNavigationIconClick() {
        // Same as back press, plus an analytics click event.
        AnalyticsProvider.click("cncl")
        callCancelAuthDialogData()
    }

    @CallSuper
    open fun onCancelAuthClick() {
        // Called once the user confirms cancelling. It cancels the manager before posting the
        // close event.
        cancelManagerAndTriggerLiveData()
    }

    fun onToolbarDataRequested() {
        // A null result leaves the current toolbar value untouched. This uses setValue, so it must
        // run on the main thread.
        prepareToolbarData()?.let {
            this.toolbarData.value = it
        }
    }

    private fun callCancelAuthDialogData() {
        cancelAuthDialogData.postValue(Unit)
    }

    fun cancelManagerAndTriggerLiveData() {
        manager.cancel()
        closeAuthData.postValue(Unit)
    }

    fun onAnotherWayClicked() {
        alternateCmdHelper.onAnotherWayClicked()
    }

    open fun prepareToolbarData(): ToolbarData? {
        val inputModel = inputModel as? BaseInputModel

        val title = inputModel?.step?.name
        val subtitle = inputModel?.category?.name

        // The step name has priority, then the category name, then the fallback resource. For
        // example, step "Code" with category "Bank" gives title "Code", while a null step with
        // category "Bank" gives title "Bank".
        val resultTitle = when {
            !title.isNullOrEmpty() -> Message.Plain(title)
            !subtitle.isNullOrEmpty() -> Message.Plain(subtitle)
            fallbackTitleRes != NO_ID -> Message.Res(fallbackTitleRes)
            else -> Message.Empty
        }
        val resultSubtitle = Message.Plain(
            when {
                // A subtitle shows only when both names are present, so the category never repeats
                // as both title and subtitle. Step "Code" and category "Bank" give subtitle
                // "Bank".
                title.isNullOrEmpty() || subtitle.isNullOrEmpty() -> ""
                else -> subtitle
            }
        )

        return ToolbarData(title = resultTitle, subtitle = resultSubtitle)
    }

    open fun showErrorField(errorFieldInfo: ErrorFieldInfo) {
        errorFieldData.value = errorFieldInfo
    }

    // Same JVM signature as the extension below; the JVM name keeps the two apart.
    @JvmName("startFormRequestOf")
    fun <T : Any> startFormRequest(request: Single<T>, onSuccess: (T) -> Unit) = request.startFormRequest(onSuccess)

    /**
     * Each of the three manager streams is mapped to Unit, so the zip ignores which one fired.
     */
    fun <T : Any> Single<T>.startFormRequest(onSuccess: (T) -> Unit) {
        val requestObservable = toObservable()

        val newFormObservable =
            manager.showNewFormObservable
                .doOnNext {
                    logger.t("startFormRequest").d("getScreenDataObservable")
                }
                .map { Unit }

        val fieldErrorObservable =
            manager.showErrorFieldObservable
                .doOnNext {
                    logger.t("startFormRequest").d("getFieldErrorObservable")
                }
                .map { Unit }

        val showBiometricSuggestionScreenObservable =
            manager.showBiometricScreenObservable
                .doAfterNext {
                    logger.t("startFormRequest").d("showBiometricSuggestionScreenObservable")
                }
                .map { Unit }

        // The request result is delivered only after the manager reports the next screen state
        val singleObservable = Observable.zip(
            requestObservable,
            Observable.ambArray(
                newFormObservable,
                fieldErrorObservable,
                showBiometricSuggestionScreenObservable
            ),
        ) { formData, _ ->
            formData
        }

        // zip pairs the single request item with the first signal from whichever manager stream
        // emits first, via ambArray. If the request fails, the error reaches startRequest. If no
        // manager signal ever arrives, onSuccess is never called.
        startRequest(
            singleObservable.singleOrError(),
            onSuccess,
        )
    }

    fun validateFields(vararg values: ValidatableComponent<*>): Boolean {
        // Stops at the first invalid component, so later components are not validated. An empty
        // argument list returns true.
        for (component in values) {
            if (!component.validate()) {
                return false
            }
        }
        return true
    }

    data class ToolbarData(
        val title: Message?,
        val subtitle: Message?,
    )

    /**
     * Keys in savedStateHandle that let the helper restore its click flag and remaining seconds.
     */
    object SavedStateKeys {
        const val CLICKED_ON_ALTERNATE_CMD = "clickedOnAlternateCmd"
        const val TIMER_SECONDS_LEFT = "timerSecondsLeft"
    }

    data class AnotherWayActionInfo(
        val text: Message,
        val enabled: Boolean,
    )

    inner class AlternateCmdHelper {
        /**
         * Restored from saved state with a default of false. Each assignment is written back so it
         * survives recreation.
         */
        private var clickedOnAlternateCmd: Boolean by Delegates.observable(
            savedStateHandle.get<Boolean>(SavedStateKeys.CLICKED_ON_ALTERNATE_CMD).orFalse()
        ) { _, _, newValue ->
            savedStateHandle[SavedStateKeys.CLICKED_ON_ALTERNATE_CMD] = newValue
        }
        private var alternateCmdAvailableByTime = false

        val showAnotherWayData = MediatorLiveData<AnotherWayActionInfo>()
        private var anotherWayActionTimerInfo: AnotherWayActionInfo? = null

        /**
         * Enabled before any click, or once the countdown has finished. A click during the
         * countdown disables it until the counter reaches 0.
         */
        private val isAlternateButtonEnabled: Boolean get() = alternateCmdAvailableByTime || !clickedOnAlternateCmd

        private fun requestAlternateForm() {
            val alternateCmd = inputModel.alternateCmd ?: return
            // The success callback is empty. What happens next is driven by the manager's
            // screen-state streams that startFormRequest waits on.
            manager.requestAlternateForm(inputModel.cmd, alternateCmd).startFormRequest { }
        }

        fun launchAlternateCmdTimerIfNeed() {
            val alternateCmd = inputModel.alternateCmd
            val alternateCmdTimer = inputModel.alternateCmdTimer

            if (alternateCmd != null) {
                // A timer of exactly 0 makes the alternate command available at once, without
                // starting a countdown.
                if (alternateCmdTimer == 0L) {
                    alternateCmdAvailableByTime = true
                }
                showAnotherWayData.value = AnotherWayActionInfo(
                    text = manager.getAlternateCommandName(alternateCmd),
                    isAlternateButtonEnabled
                )

                // A null timer counts as zero, so it starts no countdown either.
                if (alternateCmdTimer.orZero() > 0L) {
                    viewModelScope.launch {
                        flow {
                            // Resumes from the saved remaining seconds after recreation. Otherwise
                            // it starts from the full timer.
                            val initVal = savedStateHandle.get<Int>(SavedStateKeys.TIMER_SECONDS_LEFT)
                                ?: alternateCmdTimer.toInt()
                            var counter = initVal.coerceAtLeast(0)
                            emit(counter)
                            while (true) {
                                // Each value is saved before the one-second wait. With a timer of
                                // 3, the flow emits 3, 2, 1 and 0 one second apart, then saves -1
                                // and stops. A later restore of -1 is coerced to 0 and emits 0 at
                                // once.
                                counter--
                                savedStateHandle[SavedStateKeys.TIMER_SECONDS_LEFT] = counter
                                if (counter < 0)
                                    break
                                delay(1000)
                                emit(counter)
                            }
                        }.collect {
                            // Reaching 0 makes the command available for good. Later ticks do not
                            // reset it.
                            if (it == 0) {
                                alternateCmdAvailableByTime = true
                            }
                            val text = if (!alternateCmdAvailableByTime) {
                                manager.getAlternateCommandNameWithTimer(alternateCmd, it)
                            } else {
                                manager.getAlternateCommandName(alternateCmd)
                            }
                            anotherWayActionTimerInfo = AnotherWayActionInfo(
                                text,
                                isAlternateButtonEnabled
                            )

                            // The countdown text is published only after the user has clicked.
                            // Before that, the button keeps the plain name set at launch.
                            if (clickedOnAlternateCmd) {
                                showAnotherWayData.value = anotherWayActionTimerInfo
                            }
                        }
                    }
                }
            }
        }

        /**
         * If the command is already available, this requests the alternate form. Otherwise it
         * republishes the latest countdown info, now disabled because the flag is set. If no tick
         * has arrived yet, nothing is published.
         */
        fun onAnotherWayClicked() {
            clickedOnAlternateCmd = true
            if (alternateCmdAvailableByTime) {
                requestAlternateForm()
            } else {
                anotherWayActionTimerInfo?.let {
                    anotherWayActionTimerInfo = it.copy(enabled = isAlternateButtonEnabled)
                    showAnotherWayData.value = anotherWayActionTimerInfo
                }
            }
        }
    }

    companion object {
        /**
         * Marker for "no resource", compared against fallbackTitleRes.
         */
        private const val NO_ID = 0

        /** The first of a pair of values (a zip that only waits for the second). */
        @JvmStatic
        fun <T> keepFirstArg(first: T, @Suppress("UNUSED_PARAMETER") second: Unit): T = first

        // The manager streams' values handed to their callbacks (the Java consumers call these).
        @JvmStatic
        fun invokeBiometricScreen(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        /**
         * Behaves like invokeBiometricScreen. The callback's return value is discarded.
         */
        @JvmStatic
        fun invokeShowError(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }
    }
}
