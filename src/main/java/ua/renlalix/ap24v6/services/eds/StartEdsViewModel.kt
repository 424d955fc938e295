/*
 * Drives the start of an EDS flow. On creation it asks for the EDS controller to be initialised,
 * and when support is confirmed it loads key info from the server and publishes the outcome as an
 * EdsState in stateLiveData. Errors become states through one of three error-manager variants, one
 * for the first load and one for each retry method, and each variant maps the same exceptions
 * differently. Only the first load shows progress through progressData.
 */
package ua.renlalix.ap24v6.services.eds

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_common.v4
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.gpay.GpayFunctionAdapter
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResponseParser
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.core.network.errors.QueryParamsResponseException
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.observeOnce
import ua.renlalix.p24core.smartproxy.SessionNotExistException
import java.lang.reflect.Type

class StartEdsViewModel(private val edsInfoRequest: EdsInfoRequest) : BaseEdsViewModel() {

    private val userInfoRepository = ServiceLocator.provideUserInfoRepository()
    /**
     * Starts in EdsStateIdle; values are posted, so they may come from any thread.
     */
    val stateLiveData: MutableLiveData<EdsState> = MutableLiveData<EdsState>(EdsStateIdle)
    private val edsErrorHandler: ErrorManager

    /**
     * Hides the progress on every message from errorData, whatever its content.
     */
    private fun handleInitialMessage(message: Message?) {
        progressData.postValue(false)
    }

    /**
     * Runs with the initialisation result; only a successful start leads to the info load, which
     * reports progress through progressData.
     */
    private fun handleEdsSupportResult(tokenIsAlreadyLoaded: Boolean) {
        if (tokenIsAlreadyLoaded) {
            loadInfo(edsErrorHandler, progressData)
        } else {
            stateLiveData.postValue(EdsInfoStateLoadError(null, getString(R.string.eds_dosent_supported)))
        }
    }

    private fun changeUserAction() {
        SessionData.clear()
    }

    private fun configureEdsErrorHandler(builder: ErrorManagerBuilder) {
        builder.anyError { handleEdsInitError(it) }
    }

    /**
     * Error mapping for the first load; a SessionNotExistException counts as EdsStateSuccess
     * rather than as an error.
     */
    private fun handleEdsInitError(it: Throwable) {
        when (it) {
            is NoInternetConnectionException -> stateLiveData.postValue(EdsStateError)
            is NetworkResponseErrorException -> stateLiveData.postValue(EdsInfoStateServerNotResponding(it.errorMessage))
            is QueryParamsResponseException -> stateLiveData.postValue(EdsInfoStateLoadError(param = it.param, message = it.errorMessage))
            is SessionNotExistException -> stateLiveData.postValue(EdsStateSuccess)
            else -> stateLiveData.postValue(EdsInfoStateLoadError(null, null))
        }
    }

    private fun loadInfo(manager: ErrorManager, data: MutableLiveData<Boolean>) {
        val request = edsInfoRequest
        // Throws IllegalStateException when no network api has been set.
        val netApi: NetworkApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        // parameters without a value are not sent
        val params = mapOf(
            "action" to "info",
            "acskClient" to request.clientId,
            "acskInn" to request.operationInn,
            "acskUserType" to request.userType,
            "acskKeyType" to request.keyType,
            "acskAction" to request.action
        ).filterValues { it != null }
        // For example, with only keyType and action null, the JSON holds just action, acskClient,
        // acskInn and acskUserType.
        val jsonObject = JSONObject(netApi.parser.convertToJsonText(params))
        val type: Type = EdsInfoResponseTypeToken().type
        // The response is parsed with the EdsInfoResponse type and then cast, so a result of
        // another type throws ClassCastException in the stream.
        val loadInfoRequest = n0.i(netApi, ParamsHolder("cloudacsk", null, null, jsonObject), null, type)
            .map(GpayFunctionAdapter(2, CreditLimitResponseParser(netApi, type, 9)))
            .map { it as EdsInfoResponse }
        // Success goes to handleInfoLoaded, failures go to the given error manager, and progress
        // goes to the given LiveData.
        startRequest(loadInfoRequest, { handleInfoLoaded(it) }, manager, data)
    }

    private fun handleInfoLoaded(data: EdsInfoResponse) {
        // Both outcomes carry the original request with the response; which one is posted depends
        // only on the check of data.keys.
        if (v4.a(data.keys)) {
            stateLiveData.postValue(EdsInfoStateKeysExist(EdsApproveKeysInputData(edsInfoRequest, data)))
        } else {
            stateLiveData.postValue(EdsInfoStateKeysMissing(EdsApproveKeysInputData(edsInfoRequest, data)))
        }
    }

    private fun configureNoInternetHandler(builder: ErrorManagerBuilder) {
        builder.anyError { handleNoInternetErrorAfterRetry(it) }
    }

    /**
     * Used after a no-internet retry: a second missing connection ends the flow as
     * EdsStateCancelled instead of EdsStateError.
     */
    private fun handleNoInternetErrorAfterRetry(it: Throwable) {
        when (it) {
            is NoInternetConnectionException -> stateLiveData.postValue(EdsStateCancelled)
            is NetworkResponseErrorException -> stateLiveData.postValue(EdsInfoStateServerNotResponding(it.errorMessage))
            else -> stateLiveData.postValue(EdsInfoStateLoadError(null, null))
        }
    }

    private fun configureServerErrorHandler(builder: ErrorManagerBuilder) {
        builder.anyError { handleServerNotRespondingError(it) }
    }

    /**
     * Used after a server-error retry: a second server error gives EdsStateCancelled, while no
     * connection gives EdsStateError.
     */
    private fun handleServerNotRespondingError(it: Throwable) {
        when (it) {
            is NoInternetConnectionException -> stateLiveData.postValue(EdsStateError)
            is NetworkResponseErrorException -> stateLiveData.postValue(EdsStateCancelled)
            else -> stateLiveData.postValue(EdsInfoStateLoadError(null, null))
        }
    }

    fun changeUser() {
        val logoutRequest = userInfoRepository.logout()
        // Session data is cleared only when logout succeeds.
        startRequest(logoutRequest) { changeUserAction() }
    }

    /**
     * True only for the action "auth"; a null action gives false.
     */
    val isAuth: Boolean
        get() = edsInfoRequest.action == "auth"

    fun loadInfoAfterNoInternetError() {
        // Loading is posted first, so the error state is replaced while the retry runs.
        stateLiveData.postValue(EdsStateLoading)
        val errorManager = this.errorManager.replace(::configureNoInternetHandler)
        // A fresh LiveData that none of the shown code observes, so the retry does not drive
        // progressData.
        val mutableData = MutableLiveData<Boolean>()
        loadInfo(errorManager, mutableData)
    }

    fun loadInfoAfterServerDoesnRespondError() {
        stateLiveData.postValue(EdsStateLoading)
        val oldErrorManager = errorManager
        val newErrorManager = oldErrorManager.replace(::configureServerErrorHandler)
        val mutableData = MutableLiveData<Boolean>()
        loadInfo(newErrorManager, mutableData)
    }

    init {
        // Assigned here because the val has no initializer; the first load uses this mapping.
        edsErrorHandler = errorManager.replace(::configureEdsErrorHandler)
        errorData.observeForever { handleInitialMessage(it) }
        edsInitializationLiveData.observeOnce { handleEdsSupportResult(it) }
        // Both observers are registered before initialisation starts.
        tryInitEdsController()
    }
}
