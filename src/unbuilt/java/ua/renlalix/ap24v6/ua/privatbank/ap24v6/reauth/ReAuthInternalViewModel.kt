/*
 * Runs a re-authentication password form. Each password, fingerprint-password or forgot-password
 * action becomes a JSON command posted through a lazily created auth network API. The reply is
 * parsed into one of three outcomes: an authorized event, a field error, or a raw string forwarded
 * to other listeners. Cancellation and authorization are published on the shared event hub, and
 * SDK close or clear events close the screen. The page token is fixed when the API is first built,
 * so a restored token is only used if restore happens before the first request.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.reauth

import android.os.Bundle
import com.google.gson.reflect.TypeToken
import dynamic.components.R
import io.reactivex.Single as z
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.util.UUID
import lib.base.core.location.DefaultLocationHelper
import lib.base.core.location.LocationHelper
import org.json.JSONObject
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.avatar.AvatarSettings
import ua.renlalix.ap24v6.network.AuthManagerP24
import ua.renlalix.ap24v6.network.NetworkConfigProvider
import ua.renlalix.ap24v6.repositories.RepositoryProvider
import ua.renlalix.auth.api.AuthApiFactory
import ua.renlalix.auth.manager.AuthResult
import ua.renlalix.auth.shared.AuthSdkEvent
import ua.renlalix.auth.shared.AuthSdkResponseParserUtil
import ua.renlalix.confirmcore.ivr3digits.bean.PhoneInputModel
import ua.renlalix.confirmcore.staticpassword.StaticPasswordFormViewModel
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.network.errors.ServerErrorException
import ua.renlalix.core.network.helpers.NetworkRequest
import ua.renlalix.core.utils.DeviceUtils
import ua.renlalix.core.utils.addDisposable
import ua.renlalix.core.utils.applySchedulers
import ua.renlalix.core.utils.emit
import ua.renlalix.core.utils.fire

class ReAuthInternalViewModel(
    phoneInputModel: PhoneInputModel,
    private val locationHelper: LocationHelper = DefaultLocationHelper
) : StaticPasswordFormViewModel(true, phoneInputModel, ServiceNavigator(), isReAuth = true) {

    /**
     * Shared hub through which this view model publishes auth results, cancellation and unparsed
     * replies.
     */
    private val reAuthObservablesHolder = AuthManagerP24.getEventHub()

    /**
     * Server errors with code 500 or above show a generic retry message; for example, 503 shows
     * that text, while 401 goes to the parent handler.
     */
    override val errorManager: ErrorManager = super.errorManager.extend {
        addHandler(ServerErrorException::class to { error: Throwable ->
            (error as ServerErrorException).let {
                if (it.code >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    errorData.setValue(NetworkError.ResourceButtonText(R.string.operation_failed_please_try_again_later))
                } else {
                    super.errorManager.handle(it)
                }
            }
        })
    }

    /**
     * Built on first access, which also creates the page token if none was restored.
     */
    private val api by lazy { initNetworkApi() }

    private var pageToken: String? = null

    private object SaveStateParams {
        const val PAGE_TOKEN = "PAGE_TOKEN"
    }

    /**
     * Keeps the page token across instance state recreation so later requests reuse the same
     * token.
     */
    fun onSaveInstanceState(outState: Bundle) {
        outState.putString(SaveStateParams.PAGE_TOKEN, pageToken)
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        pageToken = savedInstanceState.getString(SaveStateParams.PAGE_TOKEN)
    }

    /**
     * Cancels the auth manager, asks the app to close, then tells hub listeners that auth was
     * cancelled.
     */
    override fun onCancelAuthClick() {
        manager.cancel()
        closeAppData.emit()
        reAuthObservablesHolder.authEvents.onNext(AuthSdkEvent.Cancelled)
    }

    fun logOut() {
        // Auth state is reset and the screen closed only after feature flags have been cleared.
        startRequest(RepositoryProvider.getSessionRepository().logOut()) {
            AvatarSettings.FeatureFlags.clear {
                AuthManagerP24.reset()
                closeScreenData.fire()
            }
        }
    }

    /**
     * Success publishes the authorized data and closes auth. A field error marks the field and
     * stops progress. Any other result is forwarded as the raw JSON on the string stream.
     */
    private val handleSuccessFun: (json: String) -> Unit = { json ->
        when (val res = AuthSdkResponseParserUtil.parse(json)) {
            is AuthResult.Success -> {
                reAuthObservablesHolder.authEvents.onNext(AuthSdkEvent.Authorized(res.data))
                closeAuthData.emit()
            }
            is AuthResult.FieldError -> {
                errorFieldData.setValue(res.error)
                progress(false)
            }
            else -> reAuthObservablesHolder.stringEvents.onNext(json)
        }
    }

    init {
        subscribeToAuthSdkOutputEvents()
    }

    // Closes the auth screen when the auth SDK reports that it was closed or cleared
    private fun subscribeToAuthSdkOutputEvents() {
        compositeDisposable.addDisposable(
            AuthManagerP24.authSdkOutputEvents.applySchedulers().subscribe {
                when (it) {
                    is AuthSdkEvent.Closed, AuthSdkEvent.Cleared -> {
                        closeAuthData.emit()
                        // The relay is cleared after the close is emitted, so the handled event is
                        // dropped.
                        AuthManagerP24.clearAuthEventRelay()
                    }
                }
            }
        )
    }

    override fun sendForgotPasswordRequest() {
        launchSendObservable(prepareRequest(action = "go_to_change_password"))
    }

    override fun sendFingerprintPassword(decodedPassword: String) {
        launchSendObservable(prepareRequest("fingerprint_password" to decodedPassword))
    }

    override fun sendStaticPassword(password: String) {
        launchSendObservable(prepareRequest("static_password" to password))
    }

    private fun launchSendObservable(single: z<String>) {
        // Progress stops on failure through doOnError, and on success only in the field-error
        // branch.
        progress(true)
        startRequest(
            single.doOnError { progress(false) },
            handleSuccessFun,
            errorManager.extend { },
            androidx.lifecycle.r(), false
        )
    }

    /**
     * Starts from the required params and adds at most one extra key. For example,
     * sendStaticPassword("x") sends cmd, lat, lon, action=submit, as_legal_person=false and
     * static_password=x.
     */
    private fun prepareRequest(detectedData: Pair<String, String>? = null, action: String = "submit"): z<String> {
        val dataMap = prepareMapWithRequiredParams(action)
        detectedData?.let {
            dataMap[it.first] = it.second
        }
        val networkApi = api
        // The map is serialized with the API's Gson and then wrapped as a JSONObject for the
        // request params.
        val params = JSONObject(networkApi.gson.toJson(dataMap))
        val type: Type = object : TypeToken<String>() {}.type
        // A String response is passed on as it is, any other type is parsed with Gson
        return networkApi.networkConfiguration.sendRequest(NetworkRequest(null, null, null, params), null)
            .map { if (!String::class.java.isInstance("string")) networkApi.gson.fromJson<String>(it, type) else it }
    }

    private fun prepareMapWithRequiredParams(action: String): MutableMap<String, Any> {
        return mutableMapOf<String, Any>().also {
            it["cmd"] = "show_static_password_form"
            val gpsLocation = locationHelper.getLocation()
            it["lat"] = gpsLocation.latitude
            it["lon"] = gpsLocation.longitude
            it["action"] = action
            it["as_legal_person"] = false
            // The key is omitted, not sent as false, when biometrics are unchanged.
            if (fingerprintApi.isBiometricsChanged()) it["biometric_changed"] = true
        }
    }

    private fun initNetworkApi(): NetworkApi {
        // Generates a token only when none was set or restored.
        pageToken ?: apply {
            pageToken = generatePageToken()
        }
        return AuthApiFactory.create(App.instance, NetworkConfigProvider.getConfig(), pageToken)
    }

    private fun generatePageToken(): String {
        // Device id and random UUID are joined with no separator.
        return DeviceUtils.getDeviceId(App.instance) + UUID.randomUUID()
    }
}
