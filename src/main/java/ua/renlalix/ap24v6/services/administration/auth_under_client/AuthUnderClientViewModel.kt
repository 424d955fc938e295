/*
 * Logs an operator in under a client's phone number. It posts an admin-form submit through a
 * freshly built auth NetworkApi, then either saves the returned session and navigates home or
 * posts an error. If a biometric suggestion applies and the response carries a fingerprint
 * password, the response is held in successfulRawResponse while the fragment shows the encryption
 * dialog. Every exit from that flow calls onBiometricFlowFinished to save it: success, cancel,
 * failure after a delay, or a pre-check error. phoneNumber must be set before a request is sent,
 * because the interceptor reads it on each request.
 */
package ua.renlalix.ap24v6.services.administration.auth_under_client

import com.google.android.gms.internal.mlkit_vision_common.W3
import io.reactivex.Completable
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.TimeUnit
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.ap24v6.network.MaintenanceNetworkConfigs
import ua.renlalix.ap24v6.network.NetworkTag
import ua.renlalix.ap24v6.services.main_navigation.Main
import ua.renlalix.auth.api.AuthApiFactory
import ua.renlalix.auth.manager.ErrorResult
import ua.renlalix.auth.manager.FieldErrorState
import ua.renlalix.auth.manager.GeneralErrorResult
import ua.renlalix.auth.manager.ShowMessageState
import ua.renlalix.auth.manager.AuthFlowState
import ua.renlalix.auth.shared.AuthSdkResponseParserUtil
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.confirmcore.biometric.screens.BiometricSuggestionViewModel
import ua.renlalix.confirmcore.utils.onlinechecker.DefaultOnlineChecker
import ua.renlalix.core.DI
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.location.LocationHelper
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.DeviceUtils
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.p24core.activity.BaseP24ViewModel

class AuthUnderClientViewModel(
    private val biometricApi: BiometricApi = BiometricApi.createBiometricApi(),
) : BaseP24ViewModel() {

    /**
     * The fragment observes this to open the encryption dialog with the holder's password and
     * BiometricApi.
     */
    val showFingerprintDialogData = SingleLiveData<BiometricSuggestionViewModel.FingerprintDialogDataHolder>()
    /**
     * The interceptor reads this when each request is made, not when the API is built, and sends
     * null as an empty string.
     */
    private var phoneNumber: String? = null
    /** The result of a successful login, kept while the biometric suggestion is open. */
    private var successfulRawResponse: String? = null

    /**
     * A new API is built on every click. Its device id is the generated IMEI joined with a random
     * UUID and URL-encoded, so each attempt gets a different id. The injected NetworkTag is cast
     * to MaintenanceNetworkConfigs, and the cast throws if the injected object is of another type.
     */
    private fun initNetworkApi(): NetworkApi {
        val networkControllerProvider: NetworkTag by DI.inject()
        return AuthApiFactory.createNetworkApi(
            W3.a(),
            (networkControllerProvider as MaintenanceNetworkConfigs).maintenanceConfig.copy().apply {
                // Every auth request is marked as an admin one for the client's phone
                addExtraInInterceptor {
                    it.queries["location"] = "admin"
                    it.queries["phone"] = phoneNumber ?: ""
                }
            }, URLEncoder.encode(DeviceUtils.getImeiGenerated(W3.a()) + UUID.randomUUID()),
            DefaultOnlineChecker()
        )
    }

    fun onAuthFromClientClicked(
        phone: String,
        ldap: String,
        passwordEca: String,
        otpEca: String
    ) {
        // Only empty strings are rejected, so whitespace-only input passes. An empty field stops
        // the method before phoneNumber changes or any request is sent.
        if (phone.isEmpty() ||
            ldap.isEmpty() ||
            passwordEca.isEmpty() ||
            otpEca.isEmpty()
        ) {
            errorData.postValue(Message.Res(R.string.all_field_needed_filling))
            return
        }
        // This must be set before initNetworkApi so that the interceptor adds this phone to the
        // request's queries.
        phoneNumber = phone

        val api = initNetworkApi()
        // The body carries the last known location as well as the form fields. The response parser
        // returns the raw string unchanged, so the parser util receives the whole response text.
        startRequest(
            api.post<String>("", body = mapOf(
                "cmd" to "show_admin_form",
                "lat" to LocationHelper.lastLocation.latitude,
                "lon" to LocationHelper.lastLocation.longitude,
                "action" to "submit",
                "ldap" to ldap,
                "passwordEca" to passwordEca,
                "tempOtpEca" to otpEca,
                "phone" to phone,
            ), responseParser = { it })
        ) { json ->
            val parsedCommonResult = AuthSdkResponseParserUtil.parseWithoutAuthManager(json)

            // Only ShowMessageState counts as a successful login; every other parsed result goes
            // to the error path. Its message is the log-in's result (the session), which the app saves.
            if (parsedCommonResult is ShowMessageState) {
                handleAuthSuccess(phone, parsedCommonResult.message)
            } else {
                handleAuthError(parsedCommonResult)
            }
        }
    }

    private fun handleAuthError(parsedCommonResult: AuthFlowState) {
        // A FieldErrorState shows its field's message, and ErrorResult and GeneralErrorResult show
        // their own message. Any other state, or any of these with a null message, falls back to
        // the plain text below.
        val errorMessage = when (parsedCommonResult) {
            is ErrorResult -> parsedCommonResult.message
            is FieldErrorState -> parsedCommonResult.fieldInfo.message
            is GeneralErrorResult -> parsedCommonResult.message
            else -> null
        } ?: Message.Plain("Failed to login under client. Check IDE logs for details")
        errorData.postValue(errorMessage)
    }

    private fun handleAuthSuccess(
        phone: String,
        rawResponse: String
    ) {
        // This runs on every successful login, before the suggestion check, whichever branch
        // follows.
        biometricApi.clearUserRelatedData()

        // There are three outcomes: a suggestion is due and fingerprint_password is non-empty, so
        // the response is held and biometrics are suggested; a suggestion is due but the key is
        // missing or empty, so the session is saved now; or no suggestion is due, so the session
        // is saved now.
        if (biometricApi.needToShowBiometricSuggestionDialog(phone)) {
            val fingerPrintPassword = JsonConverterFactory.getInstance()
                .getStringValueByKeyFromRawString(rawResponse, "fingerprint_password")
            if (!fingerPrintPassword.isNullOrEmpty()) {
                successfulRawResponse = rawResponse
                suggestBiometric(fingerPrintPassword)
            } else {
                saveUserAuthData(rawResponse)
            }
        } else {
            saveUserAuthData(rawResponse)
        }
    }

    /**
     * This does nothing if no response is pending, which is the case when saving already happened
     * directly in handleAuthSuccess.
     */
    private fun onBiometricFlowFinished() {
        successfulRawResponse?.let {
            saveUserAuthData(it)
        }
    }

    private fun saveUserAuthData(rawResponse: String) {
        // Navigation to Main.home, with the back stack cleared, happens only after the save
        // completes. The subscription lives in the view model's compositeDisposable.
        compositeDisposable += AuthSessionManager.saveUserAuthData(rawResponse)
            .subscribe {
                getNavRouter2().navigateDefaults(
                    key = Main.home,
                    config = Config(clearStack = true, singleTop = true),
                )
            }
    }

    private fun suggestBiometric(password: String) {
        val messageError = biometricApi.checkForErrorMessageBeforeEncryption()
        // If the pre-check reports an error, the message is logged and shown, and the login still
        // completes without biometrics.
        if (messageError != null) {
            logger.t("AuthUnderClientViewModel; suggestBiometric: ").v(messageError.getMessageString(W3.a()))
            errorData.postValue(messageError)
            onBiometricFlowFinished()
            return
        }

        // This assigns with value rather than postValue, and LiveData requires that call to be
        // made on the main thread.
        showFingerprintDialogData.value =
            BiometricSuggestionViewModel.FingerprintDialogDataHolder(password, biometricApi)
    }

    fun onEncryptFail(throwable: Throwable) {
        errorData.value =
            Message.Plain("Failed to enable biometric. Quick session restore won't be available")
        // The failure message gets 3000 ms on screen before saving, and the navigation that clears
        // the stack, proceed on the main thread.
        compositeDisposable += Completable.timer(3000, TimeUnit.MILLISECONDS)
            .ioToMain()
            .subscribe {
                onBiometricFlowFinished()
            }
    }

    /**
     * Success and cancel both save the pending session immediately, with no delay.
     */
    fun onSuccessEncrypt() {
        onBiometricFlowFinished()
    }

    fun onAndroidFingerprintDialogCanceled() {
        onBiometricFlowFinished()
    }
}
