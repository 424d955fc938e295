/*
 * Submits a new login together with a confirmation reference, then polls a status check until the
 * server gives a final answer or 30 seconds pass, and exposes the screen state through LiveData.
 * setNewLogin sends the "setNewLogin" action and, on success, moves the state to a submitted state
 * holding the returned ref. The confirmation launcher's result then leads to checkStatus, an auth
 * error, closing the screen or a timeout state. checkStatus arms the shared timer once and sends
 * the "check" action; handleStatusCheckResponse then either navigates to the result screen or
 * schedules another check a second later. The saved number and refs, plus isStatusChecking, let
 * repeatRequest resend whichever request was last in use, and every request error goes through
 * localErrorManager.
 */
package ua.renlalix.ap24v6.services.change_login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.gson.reflect.TypeToken

import dynamic.components.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

import ua.renlalix.ap24v6.network.AuthFailure
import ua.renlalix.ap24v6.network.ConfirmCancel
import ua.renlalix.ap24v6.network.ConfirmEventWithArgs
import ua.renlalix.ap24v6.network.ConfirmSuccess
import ua.renlalix.ap24v6.network.ConfirmTimeout
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResponseParser
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.core.network.errors.QueryParamsResponseException
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.callPost
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.LauncherProvider
import unnamed.ConfirmFlowFactory

class ChangeLoginNewLoginViewModel(
    val repository: ChangeLoginEvent = com.bumptech.glide.load.engine.cache.f(23)
) : BaseP24ViewModel(),
    LauncherProvider {

    /**
     * Argument key used to read the reference out of the confirmation result's arguments.
     */
    object ConfirmArgs {
        const val REF = "ref"
    }

    /**
     * Each launcher result is cast to ConfirmEventWithArgs before it is handled.
     */
    val confirmActivityResultLauncher = ConfirmFlowFactory(1) { result ->
        handleConfirmLaunchResult(result as ConfirmEventWithArgs)
    }.createRetryRequest()

    override fun getActivityResultLaunchers() = listOf(confirmActivityResultLauncher)

    val showLayoutErrorLiveData = SingleLiveData<Unit>()

    private val _screenState = MutableLiveData<ChangeLoginState>()
    val screenState: LiveData<ChangeLoginState> = _screenState

    /**
     * Starts as a plain Job that init cancels, so isActive is false and the first setupTimer call
     * launches the real 30-second timer.
     */
    private var statusCheckTimer: Job = Job()
    /**
     * Set to false only by the timer and never set back to true, so once time runs out, pending
     * "PROCESSING" retries stop polling.
     */
    internal var timeIsNotOut = true

    private var savedNumber: String = ""
    private var savedConfirmRef: String = ""
    private var savedStatusRef: String = ""
    private var isStatusChecking = false

    /**
     * Stops progress and the timer on any failure; for example, a QueryParamsResponseException
     * whose errorMessage is null falls back to the generic "try again later" text.
     */
    private val localErrorManager = errorManager.replace {
        anyError {
            progress(false)
            statusCheckTimer.cancel(null)
            _screenState.value = when (it) {
                is NoInternetConnectionException ->
                    ChangeLoginError(LoginErrorType.CONNECTION)

                is QueryParamsResponseException ->
                    ChangeLoginError(LoginErrorType.SERVER, it.errorMessage ?: getString(R.string.operation_failed_please_try_again_later))

                else ->
                    ChangeLoginError(LoginErrorType.SERVER, getString(R.string.operation_failed_please_try_again_later))
            }
        }
    }

    private fun handleConfirmLaunchResult(it: ConfirmEventWithArgs) {
        // A result without the reference argument is ignored, leaving progress and state
        // unchanged.
        val ref = it.arguments?.getString(ConfirmArgs.REF) ?: return
        when (val event = it.confirmCallbackEvent) {
            is ConfirmSuccess -> checkStatus(ref)
            is AuthFailure -> {
                progress(false)
                showLayoutErrorLiveData.callPost()
                setNormalState()
                errorData.postValue(event.message)
            }

            is ConfirmCancel -> closeScreenData.postValue(Unit)
            is ConfirmTimeout -> {
                progress(false)
                _screenState.value = ChangeLoginError(
                    LoginErrorType.TIMEOUT,
                    getString(R.string.operation_failed_please_try_again_later)
                )
            }
        }
    }

    init {
        statusCheckTimer.cancel(null)
    }

    // Gives up waiting for the status after 30 seconds.
    private fun setupTimer() {
        // Keeps repeated checkStatus calls during polling from restarting the window, so every
        // poll shares the deadline set by the first check.
        if (statusCheckTimer.isActive) return
        statusCheckTimer = viewModelScope.launch {
            delay(30000L)
            // Set before navigating so that a poll already waiting out its one-second delay does
            // not send another check.
            timeIsNotOut = false
            goToResultScreen(getString(ua.renlalix.ap24.R.string.change_login_timeout_error))
        }
    }

    fun setNewLogin(number: String, confirmRef: String) {
        // Kept so that repeatRequest can resend the same submission after an error.
        savedNumber = number
        savedConfirmRef = confirmRef
        progress(true)
        val netApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val params = mapOf("action" to "setNewLogin", "newLogin" to number, "confirmRef" to confirmRef)
        val body = JSONObject(netApi.parser.convertToJsonText(params))
        val type = object : TypeToken<ChangeLoginResponse>() {}.type
        val request = n0.i(netApi, ParamsHolder("changelogin", null, null, body), null, type)
            .map(CreditLimitResponseParser(netApi, type, 3))
            .map { response -> (response as ChangeLoginResponse).ref.orEmpty() }
        startRequest(
            request,
            { ref: String ->
                _screenState.value = ChangeLoginSubmittedState(ref)
            },
            localErrorManager,
            MutableLiveData(),
            false
        )
    }

    fun checkStatus(ref: String) {
        // From here on, repeatRequest retries the status check instead of resubmitting the login.
        isStatusChecking = true
        // Assigns the state only when it differs, so observers are not notified again on every
        // poll.
        if (screenState.value != ChangeLoginIdleState.NOT_STARTED) {
            _screenState.value = ChangeLoginIdleState.NOT_STARTED
        }
        savedStatusRef = ref
        setupTimer()
        val netApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val params = mapOf("action" to "check", "confirmRef" to ref)
        val type = object : TypeToken<ChangeLoginCheckResponse>() {}.type
        val request = n0.h(netApi, type, ParamsHolder("changelogin", null, params), null, type)
            .map(CreditLimitResponseParser(netApi, type, 2))
            .map { it as ChangeLoginCheckResponse }
        startRequest(
            request,
            { response: ChangeLoginCheckResponse ->
                handleStatusCheckResponse(ref, response)
            },
            localErrorManager,
            MutableLiveData(),
            false
        )
    }

    private fun handleStatusCheckResponse(confirmRef: String, response: ChangeLoginCheckResponse) {
        when (response.requestStatus) {
            "SUCCESS" -> {
                statusCheckTimer.cancel(null)
                // Only a successful result passes the saved number on; any status not listed below
                // is ignored, which leaves the timer to end the wait.
                goToResultScreen(response.message, savedNumber)
            }
            "NOT FOUND", "ERROR" -> {
                statusCheckTimer.cancel(null)
                goToResultScreen(response.message)
            }
            // Polls again after a second while the timer has not run out.
            "PROCESSING" -> {
                viewModelScope.launch(Dispatchers.IO) {
                    delay(1000L)
                    if (timeIsNotOut) checkStatus(confirmRef)
                }
            }
        }
    }

    private fun goToResultScreen(message: String?, phoneNumber: String? = null) {
        getNavRouter2().navigateDefaults(
            key = ChangeLogin.result_screen,
            data = ChangeLoginResultData(message, phoneNumber),
            config = Config()
        )
    }

    fun setNormalState() {
        _screenState.value = ChangeLoginIdleState.CANCELLED
    }

    fun repeatRequest() {
        if (isStatusChecking) {
            checkStatus(savedStatusRef)
        } else {
            setNewLogin(savedNumber, savedConfirmRef)
        }
    }

    fun repeatConfirmManagerCall() {
        // Reassigns the current value so that observers receive the same state again.
        _screenState.value = screenState.value
    }
}
