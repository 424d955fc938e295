/*
 * Keeps one immutable ExtAppViewModelData snapshot that every event replaces through copy and
 * update, which logs it, derives an ExtAppUiState from it and publishes that through LiveData. On
 * creation it publishes the initial state, then either uses the app info it was given or requests
 * it with the "externalAccountInfo" call. The session calls send "authorization" requests and
 * store progress, the result or the failure in sessionInfo; its boolean marks the path that goes
 * on to install. Package-check, recheck, finish and back-press events also change the snapshot.
 * Back press can emit a one-off cancel state.
 */
package ua.renlalix.ap24v6.services.ext_auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import org.json.JSONObject
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResponseParser
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.core.network.errors.QueryParamsResponseException
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.p24core.activity.BaseP24ViewModel

class ExtAppViewModel(
    info: ExtAppInfoAndService,
    val repository: ExtAppListener = com.bumptech.glide.load.model.f(23)
) : BaseP24ViewModel(false) {
    /**
     * Written with postValue in update, but onBackPressed sets it directly with value, so that
     * path must run on the main thread.
     */
    private val _stateData = MutableLiveData<ExtAppUiState>()
    val stateData: LiveData<ExtAppUiState> get() = _stateData

    /**
     * Starts active, with app info and session both NotChecked and the session install flag false,
     * so the first derived state is EmptyUiState.
     */
    private var data = ExtAppViewModelData(
        ExtAuthActiveState,
        info.account,
        info.sid,
        RepositoryRequest.NotChecked(),
        ExtAuthErrorEvent(),
        SessionInfo(RepositoryRequest.NotChecked<String>(), false),
        info.serviceData,
        info.closeOnCancel
    )
    /**
     * Cached result of toViewState, recomputed on every post.
     */
    private var viewState = toViewState(data)

    init {
        // Publishes before any request starts, so observers get EmptyUiState first. If appInfo was
        // supplied, infoValue then replaces it at once and no request is sent.
        post(data)
        info.appInfo?.apply {
            infoValue(this)
        } ?: run {
            getAppInfo()
        }
    }

    /**
     * Only an active snapshot with loaded app info yields content. For example, active plus
     * Value(info) gives ExtAppData, active plus Error("x") gives ExtAppError("x"), and NotChecked
     * or InProgress leaves EmptyUiState.
     */
    private fun toViewState(data: ExtAppViewModelData): ExtAppUiState {
        var state: ExtAppUiState = EmptyUiState
        when (data.isFinished) {
            ExtAuthActiveState -> {
                when (val info = data.appInfo) {
                    is RepositoryRequest.NotChecked -> {}
                    is RepositoryRequest.InProgress -> {}
                    is RepositoryRequest.Value -> {
                        state = ExtAppData(
                            data.account,
                            info.value,
                            data.extAppCheck,
                            data.sessionInfo,
                            data.serviceData
                        )
                    }
                    is RepositoryRequest.Error -> {
                        state = ExtAppError(info.message)
                    }
                }
            }
            // The completed state maps to ErrorUiState, while the failed state maps to
            // ReadyUiState.
            ExtAuthCompletedState.completedState -> {
                state = ErrorUiState
            }
            ExtAuthCompletedState.failedState -> {
                state = ReadyUiState
            }
        }
        return state
    }

    internal fun getAppInfo() {
        val account = data.account
        val api = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        // Request parameters are sent as a JSON object
        val params = n0.n("account", account)
        // Reuses params if it is already a JSONObject. Otherwise its JSON text is parsed into one.
        val body = params as? JSONObject ?: JSONObject(api.parser.convertToJsonText(params))
        val type = ExtAuthListTypeToken().type
        n0.i(api, ParamsHolder("externalAccountInfo", null, null, body), null, type)
            .map(ResponseMapper<ExtAppInfo>(0, CreditLimitResponseParser(api, type, 12)))
            .startRequest(
                { appInfo: ExtAppInfo ->
                    if (isValidExtAppInfo(appInfo)) {
                        infoValue(appInfo)
                    } else {
                        extAppInfoInvalid()
                    }
                },
                errorManager.extend {
                    val onNoInternet: (NoInternetConnectionException) -> Unit = { extAppInfoError(null) }
                    registerErrors(Pair(NoInternetConnectionException::class, { error: Throwable ->
                        onNoInternet(error as NoInternetConnectionException)
                    }))
                    val onNetworkError: (NetworkResponseErrorException) -> Unit = { extAppInfoError(null) }
                    registerErrors(Pair(NetworkResponseErrorException::class, { error: Throwable ->
                        onNetworkError(error as NetworkResponseErrorException)
                    }))
                    val onQueryParamsError: (QueryParamsResponseException) -> Unit = { extAppInfoError(null) }
                    registerErrors(Pair(QueryParamsResponseException::class, { error: Throwable ->
                        onQueryParamsError(error as QueryParamsResponseException)
                    }))
                }
            )
    }

    /**
     * Only the callback is checked. For example, callback "" is invalid, whatever the other fields
     * hold.
     */
    private fun isValidExtAppInfo(info: ExtAppInfo) : Boolean {
        return info.callback.isNotEmpty()
    }

    private fun extAppInfoInvalid() {
        // Reaching completedState makes toViewState return ErrorUiState from then on, whatever
        // appInfo holds.
        update(data.copy(isFinished = ExtAuthCompletedState.completedState))
    }

    internal fun createSession() {
        // The request is started before sessionInfo is marked InProgress.
        // SessionInfo.copyWithSession builds the new value from the current sessionInfo.
        doCreateSession(data.account, { session -> sessionCreated(session.dynString) }, { sessionCreateFailed() })
        update(data.copy(sessionInfo = SessionInfo.copyWithSession(data.sessionInfo, RepositoryRequest.InProgress<String>())))
    }

    internal fun createSessionAndInstallExtAuth() {
        // On failure this path does not record a plain failure. It stores Error with the install
        // flag set, unlike createSession.
        doCreateSession(
            data.account,
            { session -> sessionCreatedInstallExtAuth(session.dynString) },
            { installExtAuthWithoutSession() }
        )
        update(data.copy(sessionInfo = SessionInfo.copyWithSession(data.sessionInfo, RepositoryRequest.InProgress<String>())))
    }

    /**
     * The error callback is optional. With none given, anyError does nothing.
     */
    private fun doCreateSession(service: String, success: (ExtAppSession) -> Unit, error: (() -> Unit)? = null) {
        val api = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val params = n0.n("gotoService", service)
        val body = params as? JSONObject ?: JSONObject(api.parser.convertToJsonText(params))
        val type = ExtAuthItemTypeToken().type
        n0.i(api, ParamsHolder("authorization", null, null, body), null, type)
            .map(ResponseMapper<ExtAppSession>(0, CreditLimitResponseParser(api, type, 13)))
            .startRequest(
                { session: ExtAppSession -> success(session) },
                errorManager.extend {
                    anyError { error?.invoke() }
                }
            )
    }

    internal fun checkExtApp() {
        // Only takes effect once a package check has been stored. Otherwise the data is unchanged
        // but still re-posted.
        update(setNeedRecheck(data, true))
    }

    internal fun playMarketStarted() {
        update(setNeedRecheck(data, false))
    }

    internal fun onBackPressed() {
        // The account "appJur" never gets a cancel event. Others get one only while active and
        // with app info loaded.
        if (data.account != "appJur") {
            extAppInfo()?.apply {
                if (notFinished()) {
                    _stateData.value = ExtAppCancel(callback, playMarketId)
                }
            }
        }

        if (data.closeOnCancel) {
            // This is posted, so it reaches observers after the cancel state set just above.
            _stateData.postValue(LoadingUiState)
        }
    }

    private fun setNeedRecheck(data: ExtAppViewModelData, check: Boolean): ExtAppViewModelData {
        // Keeps the stored installation state and replaces only the recheck flag.
        return when (val extAppCheck = data.extAppCheck) {
            is ExtAppChecked -> {
                data.copy(
                    extAppCheck = ExtAppChecked(
                        ExtAppPackageInfo(
                            extAppCheck.packageInfo.installationState,
                            check
                        )
                    )
                )
            }
            else -> data
        }
    }

    private fun infoValue(info: ExtAppInfo) {
        update(data.copy(appInfo = RepositoryRequest.Value(info)))
    }

    internal fun extAuthFinished() {
        // Sets failedState, which toViewState maps to ReadyUiState.
        update(
            data.copy(isFinished = ExtAuthCompletedState.failedState)
        )
    }

    internal fun extAuthOnCheckPackageInfo(info: ExtAppPackageInfo) {
        update(data.copy(extAppCheck = ExtAppChecked(info)))
    }

    internal fun installExtAuthStarted() {
        // Clears any stored session, error and install flag before the install starts.
        update(data.copy(sessionInfo = SessionInfo(RepositoryRequest.NotChecked<String>(), false)))
    }

    private fun notFinished(): Boolean {
        return data.isFinished is ExtAuthActiveState
    }

    private fun installExtAuthWithoutSession() {
        update(data.copy(sessionInfo = SessionInfo(RepositoryRequest.Error<String>(), true)))
    }

    private fun extAppInfo(): ExtAppInfo? {
        // Null until app info has loaded successfully.
        return (data.appInfo as? RepositoryRequest.Value<ExtAppInfo>)?.value
    }

    private fun sessionCreated(session: String) {
        update(data.copy(sessionInfo = SessionInfo(RepositoryRequest.Value(session), false)))
    }

    private fun sessionCreateFailed() {
        update(data.copy(sessionInfo = SessionInfo(RepositoryRequest.Error<String>(), false)))
    }

    private fun sessionCreatedInstallExtAuth(session: String) {
        // The install flag set to true tells this result apart from a plain session created by
        // createSession.
        update(data.copy(sessionInfo = SessionInfo(RepositoryRequest.Value(session), true)))
    }

    private fun extAppInfoError(message: String?) {
        update(data.copy(appInfo = RepositoryRequest.Error(message)))
    }

    /**
     * Every state change goes through here, so the cached viewState and the LiveData always match
     * the latest snapshot. Both the old and new data are logged.
     */
    fun update(newData: ExtAppViewModelData) {
        LoggerFactory.getInstance().t("Data old").d(data.toString())
        data = newData
        LoggerFactory.getInstance().t("Data new").d(data.toString())
        post(data)
    }

    /**
     * The parameter shadows the field, so init can post before any update has happened.
     */
    private fun post(data: ExtAppViewModelData) {
        viewState = toViewState(data)
        LoggerFactory.getInstance().t("Post state").d(data.toString())
        _stateData.postValue(viewState)
    }
}
