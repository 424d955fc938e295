/*
 * Finishes a login change. When the data carries a non-empty phone number, biometric user data is
 * cleared while the view model is built. Each onChangeLoginPressed then starts an auth login for
 * that number through AuthSessionManager. Init start and stop toggle progress, and init errors go
 * to sessionResultCallback. That callback is built on a DataHolder whose screen action navigates
 * home with the back stack cleared. Errors pass through an extended ErrorManager:
 * AuthErrorException posts its message, AuthCancelException is dropped and anything else is
 * parsed.
 */
package ua.renlalix.ap24v6.services.change_login

import ua.renlalix.ap24v6.inappreview.ReviewAuthCallback
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.ap24v6.services.main_navigation.Main
import ua.renlalix.auth.shared.AuthInitCallback
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.core.base.MultiCallback
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.network.errors.AuthCancelException
import ua.renlalix.core.network.errors.AuthErrorException
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.DataHolder
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.AuthCallback
import ua.renlalix.p24core.auth.DefaultIntentLauncher
import ua.renlalix.p24core.auth.LauncherProvider

class ChangeLoginResultViewModel(data: ChangeLoginResultData, biometricApi: BiometricApi = BiometricApi.createBiometricApi()) : BaseP24ViewModel(),
    LauncherProvider {
    /**
     * Declared first because sessionResultCallback is built from it, and Kotlin initializes
     * properties in declaration order.
     */
    private val dataHolder = DataHolder(
        dispatchScreenAction = { navigateHome() },
        progressData = progressData,
        errorManager = ErrorManager().extend { registerErrorHandlers(this) }
    )
    /**
     * The launcher below captures this callback's value at construction, while onErrorInit reads
     * the property at call time, so reassigning it changes only the latter path.
     */
    private var sessionResultCallback: AuthCallback = ReviewAuthCallback(dataHolder, 3)
    private val authActivityResultLauncher = DefaultIntentLauncher(
        MultiCallback(
            sessionResultCallback,
            17
        )
    )

    init {
        // A null or empty number skips the clearing, so biometric data stays untouched.
        if (!data.phoneNumber.isNullOrEmpty()) {
            biometricApi.clearUserRelatedData()
        }
    }

    /**
     * The single auth launcher is returned in a one-element list.
     */
    override fun getActivityResultLaunchers(): List<DefaultIntentLauncher> = listOf(authActivityResultLauncher)

    companion object {

        private fun ChangeLoginResultViewModel.registerErrorHandlers(extend: ErrorManagerBuilder) = extendErrorBuilder(extend)

        private fun ChangeLoginResultViewModel.extendErrorBuilder(it: ErrorManagerBuilder) {
            it.registerErrors(
                AuthErrorException::class to { error: Throwable -> handleAuthError(error as AuthErrorException) }
            )
            // Every throwable that is not an AuthErrorException reaches this default handler.
            it.defaultError { handleThrowable(it) }
        }

        private fun ChangeLoginResultViewModel.handleAuthError(it: AuthErrorException) {
            // When the exception carries no message, defErrorMess is posted instead.
            errorData.postValue(it.errorMessage ?: defErrorMess)
        }

        private fun ChangeLoginResultViewModel.handleThrowable(it: Throwable) {
            // Cancellations are dropped without any message; every other throwable goes to
            // parseError.
            if (it !is AuthCancelException) errorManager.parseError(it)
        }

        private fun ChangeLoginResultViewModel.navigateHome() {
            // With clearStack on and addToBackStack off, home replaces the whole stack, so back
            // cannot return to this flow.
            getNavRouter2().navigateDefaults(
                Main.home,
                config = Config(clearStack = true, addToBackStack = false, animated = false)
            )
        }
    }

    fun onChangeLoginPressed(phoneNumber: String) {
        // The subscription is kept in compositeDisposable with the view model's other
        // subscriptions, and the number is passed as the login unchanged.
        compositeDisposable += AuthSessionManager.loginWithAuth(
            login = phoneNumber,
            authInitCallback = object : AuthInitCallback {
                override fun onStopInit() {
                    progress(false)
                }

                override fun onErrorInit(message: Message, throwable: Throwable) {
                    sessionResultCallback.onError(message, throwable)
                }

                override fun onStartInit() {
                    progress(true)
                }
            },
            activityResultHolder = authActivityResultLauncher
        )
    }

}
