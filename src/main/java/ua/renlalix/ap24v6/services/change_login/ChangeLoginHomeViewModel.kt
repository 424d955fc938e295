/*
 * Drives the change-login home screen through the screenState LiveData. onContinue posts a
 * checkOldLogin action to the changelogin endpoint and parses the reply. On success it emits
 * ChangeLoginSubmittedState carrying the reply's message as the reference, and on any error it
 * emits ChangeLoginError. Confirm results come back through confirmActivityResultHolder, which is
 * exposed by getActivityResultLaunchers. handleConfirmResult then navigates to the new-login
 * screen on success, or resets progress and state on the other outcomes.
 */
package ua.renlalix.ap24v6.services.change_login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bumptech.glide.load.engine.cache.f
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.gson.reflect.TypeToken

import dynamic.components.R

import org.json.JSONObject

import ua.renlalix.ap24v6.network.AuthFailure
import ua.renlalix.ap24v6.network.AuthProvider
import ua.renlalix.ap24v6.network.ConfirmCancel
import ua.renlalix.ap24v6.network.ConfirmEventWithArgs
import ua.renlalix.ap24v6.network.ConfirmSuccess
import ua.renlalix.ap24v6.network.ConfirmTimeout
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.core.network.errors.QueryParamsResponseException
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.LauncherProvider

import unnamed.ConfirmFlowFactory

class ChangeLoginHomeViewModel(
    val repository: ChangeLoginEvent = f(23)
) : BaseP24ViewModel(), LauncherProvider {

    object ConfirmArgs {
        const val REF = "ref"
    }

    /**
     * The returned list holds only confirmActivityResultHolder.
     */
    override fun getActivityResultLaunchers(): List<AuthProvider> = listOf(confirmActivityResultHolder)
    /**
     * Built at construction with handleConfirmResult as its callback, so every confirm outcome
     * handled here passes through that method.
     */
    val confirmActivityResultHolder: AuthProvider = ConfirmFlowFactory(
        1,
        ::handleConfirmResult
    ).createRetryRequest()

    private val _screenState = MutableLiveData<ChangeLoginState>()
    val screenState: LiveData<ChangeLoginState> = _screenState

    /**
     * The same idle value is used after confirm success, auth failure and cancel.
     */
    fun setNormalState() {
        _screenState.value = ChangeLoginIdleState.CANCELLED
    }

    fun onContinue() {
        // Progress is switched off in handleContinueFailure and in the non-success confirm
        // outcomes, but not in handleContinueSuccess.
        progress(true)
        val netApi: NetworkApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val params: Any = n0.n("action", "checkOldLogin")
        // Parameters that are already a JSONObject are used as they are; otherwise they are
        // serialised to JSON text by the parser and re-read into a JSONObject.
        val body = params as? JSONObject ?: JSONObject(netApi.parser.convertToJsonText(params))
        val type = object : TypeToken<ChangeLoginCheckResponse>() {}.type
        // The raw response is parsed into ChangeLoginCheckResponse and then reduced to its
        // message. A null message becomes "", which then reaches handleContinueSuccess as an empty
        // ref.
        val request = n0.i(netApi, ParamsHolder("changelogin", null, null, body), null, type)
            .map { response -> netApi.parser.parse(response, type) as ChangeLoginCheckResponse }
            .map { response -> response.message.orEmpty() }
        val liveData = MutableLiveData<Boolean>()
        // Replaces the default error handling so that every error, whatever its type, ends in
        // handleContinueFailure.
        val manager = getErrorManager().replace(::handleContinueBuilder)
        request.startRequest(::handleContinueSuccess, manager, liveData)
    }

    fun repeatConfirmManagerCall() {
        // Reassigning the current value re-delivers the same state to observers, for example the
        // last ChangeLoginSubmittedState, without any new request.
        _screenState.value = screenState.value
    }

    private fun handleContinueBuilder(builder: ErrorManagerBuilder) {
        builder.anyError(::handleContinueFailure)
    }

    private fun handleContinueSuccess(ref: String) {
        _screenState.value = ChangeLoginSubmittedState(ref)
    }

    private fun handleContinueFailure(it: Throwable) = it.run {
        progress(false)
        // NoInternetConnectionException yields CONNECTION with no message.
        // QueryParamsResponseException yields SERVER with the server's errorMessage, or "" if
        // there is none. Anything else yields SERVER with a generic localised text.
        _screenState.value = when (it) {
            is NoInternetConnectionException -> ChangeLoginError(LoginErrorType.CONNECTION)
            is QueryParamsResponseException -> ChangeLoginError(LoginErrorType.SERVER, it.errorMessage.orEmpty())
            else -> ChangeLoginError(LoginErrorType.SERVER, getString(R.string.operation_failed_please_try_again_later))
        }
    }

    private fun handleConfirmResult(it: ConfirmEventWithArgs) {
        // A result without a "ref" string argument is ignored entirely, leaving progress and
        // screen state as they were.
        val ref = it.arguments?.getString(ConfirmArgs.REF) ?: return
        when (val event = it.confirmCallbackEvent) {
            is ConfirmSuccess -> {
                setNormalState()
                // The ref is handed on as navigation data to the new-login screen.
                getNavRouter2().navigateDefaults(ChangeLogin.new_login_screen, ref)
            }

            is AuthFailure -> {
                progress(false)
                setNormalState()
                errorData.postValue(event.message)
            }

            is ConfirmCancel -> { progress(false); setNormalState() }
            is ConfirmTimeout -> {
                progress(false)
                // Unlike cancel, a timeout leaves an error state without a message instead of
                // returning to idle.
                _screenState.value = ChangeLoginError(LoginErrorType.SERVER)
            }
        }
    }
}
