/*
 * Runs a re-authentication screen on top of the static password form. Password, fingerprint
 * password and forgot-password actions each build a command map, send it through a lazily created
 * network API and route the JSON reply by its parsed state. A page token, kept across saved
 * instance state, is fixed into the API when the API is built, so clearing both forces a fresh
 * token and client on the next request. Results reach the screen through single-event live data,
 * chiefly an activity result carrying the session callback event. A subscription started at
 * construction watches the shared auth SDK flow for restart and dismiss actions.
 */
package ua.renlalix.ap24v6.reauth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_common.n4
import com.google.android.gms.internal.mlkit_vision_text_common.L
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException
import org.json.JSONObject
import ua.renlalix.ap24v6.network.AuthInitCallbacks
import ua.renlalix.ap24v6.network.AuthNetworkHolder
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.ap24v6.network.MaintenanceNetworkConfigs
import ua.renlalix.ap24v6.network.NetworkTag
import ua.renlalix.ap24v6.network.SubjectHolder
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.updateapp.UpdateType
import ua.renlalix.ap24v6.utils.AppUpdatePrefs
import ua.renlalix.auth.api.AuthApiFactory
import ua.renlalix.auth.manager.EmptyAuthState
import ua.renlalix.auth.manager.ErrorResult
import ua.renlalix.auth.manager.FieldErrorState
import ua.renlalix.auth.manager.ShowMessageState
import ua.renlalix.auth.manager.getAuthErrorCode
import ua.renlalix.auth.shared.AuthActionBase
import ua.renlalix.auth.shared.AuthSdk
import ua.renlalix.auth.shared.AuthSdkResponseParserUtil
import ua.renlalix.auth.shared.DismissAction
import ua.renlalix.auth.shared.LogoutAction
import ua.renlalix.auth.shared.MessageAction
import ua.renlalix.auth.shared.RestartAction
import ua.renlalix.confirmcore.base.ActivityResult
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.confirmcore.ivr3digits.bean.PhoneInputModel
import ua.renlalix.confirmcore.shared.getRemoteLogger
import ua.renlalix.confirmcore.staticpassword.StaticPasswordFormViewModel
import ua.renlalix.confirmcore.utils.onlinechecker.DefaultOnlineChecker
import ua.renlalix.confirmcore.utils.onlinechecker.OnlineChecker
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.location.LocationHelper
import ua.renlalix.core.location.LocationHelperInterface
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.DeviceUtils
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.callPost
import ua.renlalix.core.utils.callSet
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.p24core.auth.AuthError
import ua.renlalix.p24core.auth.AuthFailure
import ua.renlalix.p24core.auth.ExceptionAuthError
import ua.renlalix.p24core.auth.NoAuthError

/**
 * The biometric prompt is requested on start, closeAppOnCancel decides whether cancelling also
 * closes the whole app, and locationHelper supplies the coordinates sent with every request.
 */
class ReAuthInternalViewModel(
    phoneInputModel: PhoneInputModel,
    private val closeAppOnCancel: Boolean,
    private val locationHelper: LocationHelperInterface = LocationHelper,
    savedStateHandle: SavedStateHandle
) : StaticPasswordFormViewModel(
    true,
    phoneInputModel,
    NeverReauthManager(BiometricApi.createBiometricApi()),
    savedStateHandle,
    showBiometricOnStart = true
) {

    /**
     * Built on first use by getApi and dropped by clearTokenAndApiInstance, so the next request
     * builds a new one with the current page token.
     */
    private var api: NetworkApi? = null
    /**
     * Set once an auth failure is shown and never reset here, so the biometric prompt is no longer
     * offered on resume.
     */
    private var hasAuthError = false
    /**
     * Null until initNetworkApi generates one; restored from and written to the instance state
     * bundle.
     */
    private var pageToken: String? = null

    /**
     * Shared subject through which this screen publishes message, restart and logout actions to
     * the auth flow.
     */
    private val reAuthObservablesHolder: SubjectHolder = AuthSessionManager.authFlow

    /**
     * Fired when an error reply carries the EmptyAuthState code.
     */
    val updateAppData = SingleLiveData<Unit>()
    /**
     * Carries the session callback event back to the hosting screen.
     */
    val authActivityResultLiveData = SingleLiveData<ActivityResult>()
    /**
     * Intents emitted by the SDK's auth result stream, for the screen to start.
     */
    val startAuthActivityLiveData = SingleLiveData<Intent>()

    /**
     * Runs before handleSuccessFun below is initialised, which does no harm because the
     * subscription never uses it.
     */
    init {
        subscribeToAuthSdkOutputEvents()
    }

    /**
     * Kept as a field so every send passes the same success handler to startRequest.
     */
    private val handleSuccessFun: (String) -> Unit = { json -> handleAuthResponseJson(json) }

    /**
     * Both are reset because initNetworkApi only creates a token when pageToken is null; the next
     * getApi call therefore gets a new token and a new client.
     */
    private fun clearTokenAndApiInstance() {
        pageToken = null
        api = null
        progress(false)
    }

    private fun getApi(): NetworkApi {
        // Double-checked lazy init: the unlocked read is the fast path, and the second read inside
        // the lock stops two threads from each building an API.
        return api ?: synchronized(this) {
            api ?: initNetworkApi().also { api = it }
        }
    }

    /**
     * Restoring the token means an API rebuilt after recreation reuses it instead of generating a
     * new one.
     */
    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        pageToken = savedInstanceState.getString(SaveStateParams.PAGE_TOKEN)
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putString(SaveStateParams.PAGE_TOKEN, pageToken)
    }

    fun onShowAuthCancel() {
        clearTokenAndApiInstance()
    }

    /**
     * Posts the failure message, then resets the token and API; the flag stops biometric from
     * being offered on later resumes.
     */
    fun onShowAuthError(sessionCallbackEvent: AuthFailure) {
        errorData.postValue(sessionCallbackEvent.message)
        clearTokenAndApiInstance()
        hasAuthError = true
    }

    /**
     * Success handler for every send request; the parsed state picks one of four branches.
     */
    private fun handleAuthResponseJson(response: String) {
        when (val parseResult = AuthSdkResponseParserUtil.parse(response)) {
            is ShowMessageState -> {
                // Flags in app update prefs that a snackbar should be shown.
                AppUpdatePrefs.setNeedShowSnackBar(true)
                // Publishes the message to the shared auth flow before the screen result is set.
                reAuthObservablesHolder.subject.onNext(MessageAction(parseResult.message))
                // The screen ends with success; without fingerprint_password the payload is null.
                val fingerPasswordJson =
                    getFingerprintPasswordFromJson(parseResult.message)
                setActivityResult(
                    ExceptionAuthError(org.apache.commons.lang3.exception.a(fingerPasswordJson))
                )
            }

            is FieldErrorState -> {
                // Field errors go to the form, and progress is hidden because no further request
                // follows.
                errorFieldData.postValue(parseResult.fieldInfo)
                progress(false)
            }

            is ErrorResult -> {
                // Only cancelable errors restart the flow; subscribeToAuthSdkOutputEventsHandle
                // picks up the restart and finishes the screen three seconds later.
                if (parseResult.cancelable) {
                    reAuthObservablesHolder.subject.onNext(
                        RestartAction
                    )
                }
                progress(false)
                val message = parseResult.message
                // An EmptyAuthState code asks the user to update the app instead of showing a
                // message; any other code is shown as an error.
                when (getAuthErrorCode(message)) {
                    EmptyAuthState -> {
                        updateAppData.postValue(Unit)
                    }

                    else -> {
                        errorData.postValue(message)
                    }
                }
            }

            else -> {
                // Any other state, null included, registers an init callback so SDK init progress
                // and errors reach this model.
                val authInitCallback = ReAuthAuthInitCallback(this)
                AuthSessionManager.authInitListeners.add(authInitCallback)
                // Only Intent values are forwarded for the screen to start; anything else is
                // ignored.
                val authResultDisposable = AuthSessionManager.subscribeAuthResult { intent ->
                    if (intent is Intent) startAuthActivityLiveData.postValue(intent)
                }
                // The SDK flow goes on from the parsed server response: it gets the app's
                // listeners (as startAuth hands them) and runs the parsed step. A null result
                // means the SDK is not initialised, so there is no flow to go on with.
                parseResult?.let { state ->
                    AuthSessionManager.authManager.sendRequest(W3.a(), AuthInitCallbacks(0), AuthNetworkHolder)
                    AuthSdk.getAuthManager().handleParseResult(state)
                }
                // The result subscription is kept even when parseResult is null, and is disposed
                // together with the model.
                compositeDisposable += authResultDisposable
            }
        }
    }

    /**
     * Builds the client from the page token, the NetworkTag's fallback config and an online
     * checker.
     */
    private fun initNetworkApi(): NetworkApi {
        if (pageToken == null) {
            // The token is the generated device id followed by a random UUID, URL-encoded for use
            // in requests.
            val imeiGenerated = DeviceUtils.getImeiGenerated(W3.a())
            pageToken = URLEncoder.encode(imeiGenerated + UUID.randomUUID())
        }
        // The dependency is taken from the first DI module that provides it
        val networkTagHolder = TypeHolder(NetworkTag::class, null)
        // A missing NetworkTag throws dependencyError and has no fallback, unlike the online
        // checker.
        val networkTagModule = DI.modules.firstOrNull { it.contains(networkTagHolder) }
            ?: throw dependencyError(NetworkTag::class.java)
        // Lazy delegate, first resolved at the cast passed to createNetworkApi.
        val networkTag: NetworkTag by lazy { networkTagModule.getDependency(networkTagHolder) as NetworkTag }
        // Reading the lazy value at the end of the try forces resolution inside it, so an
        // IllegalArgumentException from lookup or resolution falls back to DefaultOnlineChecker.
        val onlineChecker: OnlineChecker = try {
            val onlineCheckerHolder = TypeHolder(OnlineChecker::class, null)
            val onlineCheckerModule = DI.modules.firstOrNull { it.contains(onlineCheckerHolder) }
                ?: throw dependencyError(OnlineChecker::class.java)
            val injectedOnlineChecker: OnlineChecker by lazy {
                onlineCheckerModule.getDependency(onlineCheckerHolder) as OnlineChecker
            }
            injectedOnlineChecker
        } catch (e: IllegalArgumentException) {
            DefaultOnlineChecker()
        }

        // The NetworkTag must be a MaintenanceNetworkConfigs, or the cast throws
        // ClassCastException.
        return AuthApiFactory.createNetworkApi(
            W3.a(),
            (networkTag as MaintenanceNetworkConfigs).fallbackConfig,
            pageToken,
            onlineChecker
        )
    }

    /**
     * Progress is shown on subscribe and hidden on error because startRequest is told not to
     * manage it; on success, handleAuthResponseJson decides whether to hide it.
     */
    private fun launchSendObservable(observable: Single<String>) {
        startRequest(
            requestObservable = observable.doOnSubscribe {
                progress(true)
            }.doOnError { progress(false) },
            successFun = handleSuccessFun,
            errorManager = errorManager.extend {
                // SSL handshake failures get their own handler, and any other error is logged
                // remotely and passed to the base error manager's anyError.
                registerErrors(
                    SSLHandshakeException::class to { error: Throwable ->
                        handleSslHandshakeFailed(error as SSLHandshakeException)
                    }
                )
                anyError { handleUnexpectedError(this@ReAuthInternalViewModel, it) }
            },
            showProgress = false
        )
    }

    private fun handleSslHandshakeFailed(e: SSLHandshakeException) = onSslHandshakeFailed(e)

    companion object {
        /** A failed TLS handshake (typically a VPN or proxy in the way) opens the VPN notice. */
        @JvmStatic
        fun onSslHandshakeFailed(e: SSLHandshakeException) {
            L.a(
                W3.a(),
                UpdateType.VPN
            )
        }
    }

    /**
     * Logs the throwable wrapped in ReAuthSendPasswordException, then invokes the model's own
     * anyError handler if one is set.
     */
    private fun handleUnexpectedError(model: ReAuthInternalViewModel, it: Throwable) {
        ServiceLocator.getConfirmService().getRemoteLogger().value
            .log(ReAuthSendPasswordException(it))
        model.errorManager.anyError?.invoke(it)
    }

    /**
     * Clears the stored auth state, then finishes the screen with a failure whose message is
     * user_performed_logout.
     */
    private fun logOutInternal() {
        AuthSessionManager.clearAuthState()
        setActivityResult(
            AuthFailure(
                Message.Plain("user_performed_logout"),
                null
            )
        )
    }

    fun logOut() {
        val observable = n4.a(ServiceLocator.getLogoutRepository())
        // The local state is cleared from the callback handed to startRequest rather than before
        // the request is sent.
        startRequest(observable) { logOutInternal() }
    }

    /**
     * Every request sends cmd show_static_password_form. lat and lon are null when no last
     * location is known, and biometric_changed is added only when a change to system biometric
     * settings was detected.
     */
    private fun prepareMapWithRequiredParams(action: String): MutableMap<String, Any?> {
        val lastLatLng = locationHelper.getLastLatLng()
        return mutableMapOf<String, Any?>(
            "cmd" to "show_static_password_form",
            "lat" to lastLatLng?.latitude,
            "lon" to lastLatLng?.longitude,
            "action" to action,
            "as_legal_person" to false
        )
            .apply {
                if (biometricApi.hasDetectedSystemSettingsChangedAfsLogin) put(
                    "biometric_changed",
                    true
                )
            }
    }

    /**
     * pair adds one extra field, for example static_password mapped to the typed password; with no
     * pair and the submit action, only the base fields are sent.
     */
    private fun prepareRequest(
        pair: Pair<String, String>? = null,
        action: String = "submit"
    ): Single<String> {
        val map = prepareMapWithRequiredParams(action)
        pair?.let { map.put(it.first, it.second) }
        val api = getApi()
        // The map is serialised by the API's own parser and wrapped in a JSONObject for the params
        // holder.
        val jsonObject = JSONObject(api.parser.convertToJsonText(map))
        val type = object : TypeToken<String>() {}.type
        return n0.i(api, ParamsHolder(null, null, null, jsonObject), null, type)
            .map { response: String ->
                if (String::class.java.isInstance("string")) response
                else api.parser.parseByType(response, type)
            }
    }

    /**
     * Always reports RESULT_OK; success or failure is told by the AuthError subtype in the
     * session_callback_event extra.
     */
    private fun setActivityResult(sessionCallbackEvent: AuthError) {
        authActivityResultLiveData.value = ActivityResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra(
                    "session_callback_event",
                    sessionCallbackEvent
                )
            }
        )
    }

    private fun subscribeToAuthSdkOutputEvents() {
        // Events are observed on the main thread, and the subscription is disposed with the
        // model's compositeDisposable.
        compositeDisposable += AuthSessionManager.flowObservable
            .ioToMain()
            .subscribe { actionBase: AuthActionBase ->
                subscribeToAuthSdkOutputEventsHandle(actionBase)
            }
    }

    private fun subscribeToAuthSdkOutputEventsHandle(actionBase: AuthActionBase) {
        // Restart and dismiss both republish the last session; only restart also finishes the
        // screen, with an empty-message failure, after a three second delay.
        if (actionBase is RestartAction || actionBase == DismissAction) {
            AuthSessionManager.republishLastSession()
            if (actionBase is RestartAction) {
                compositeDisposable += Completable.timer(3, TimeUnit.SECONDS)
                    .ioToMain()
                    .subscribe {
                        setActivityResult(AuthFailure(Message.Empty, null))
                    }
            }
        }
    }

    /**
     * Sent under fingerprint_password with the default submit action.
     */
    override fun sendFingerprintPassword(decodedPassword: String) {
        launchSendObservable(
            prepareRequest(
                Pair(
                    "fingerprint_password",
                    decodedPassword
                )
            )
        )
    }

    override fun sendForgotPasswordRequest() {
        // Uses action go_to_change_password with no extra field.
        launchSendObservable(prepareRequest(action = "go_to_change_password"))
    }

    /**
     * Sent under static_password with the default submit action.
     */
    override fun sendStaticPassword(password: String) {
        launchSendObservable(
            prepareRequest(
                Pair(
                    "static_password",
                    password
                )
            )
        )
    }

    /**
     * Parses the message text as JSON and reads its fingerprint_password key.
     */
    private fun getFingerprintPasswordFromJson(response: String): String? {
        return with(JsonConverterFactory.getInstance()) {
            getStringValueByKey(
                convertToJsonConverterObject(response),
                "fingerprint_password"
            )
        }
    }

    /**
     * Reports NoAuthError first, closes the screen and, when closeAppOnCancel is set, the app too,
     * then tells the auth flow to log out.
     */
    override fun onCancelAuthClick() {
        setActivityResult(NoAuthError.INSTANCE)
        if (closeAppOnCancel) {
            closeScreenData.callSet()
            closeAppData.callPost()
        } else {
            closeScreenData.callSet()
        }
        reAuthObservablesHolder.subject.onNext(LogoutAction)
    }

    /**
     * Biometric is offered on resume until an auth failure has been shown.
     */
    override fun shouldShowBiometricDuringOnResume() = !hasAuthError

    object SaveStateParams {
        /**
         * Bundle key under which the page token is saved and restored.
         */
        const val PAGE_TOKEN = "PAGE_TOKEN"
    }
}
