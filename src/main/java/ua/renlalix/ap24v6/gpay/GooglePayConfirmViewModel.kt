/*
 * Tracks the session auth level for the Google Pay confirm screen. On creation it posts the
 * current level to sessionStateLiveData, which the activity observes, and onRetryAuth posts it
 * again after a successful sign-in. restoreSession and startAuth hand the same launcher, also
 * exposed through getActivityResultLaunchers, to AuthSessionManager. Both therefore end in a
 * recheck, an error, or cancelData.
 */
package ua.renlalix.ap24v6.gpay

import androidx.lifecycle.MutableLiveData
import ua.renlalix.ap24v6.network.AuthLauncherLambda
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.network.errors.Retry
import ua.renlalix.core.utils.DataHolder
import ua.renlalix.core.utils.RetryDataHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.core.network.errors.AuthErrorException
import ua.renlalix.p24core.auth.AuthFailure
import ua.renlalix.p24core.auth.AuthSuccess
import ua.renlalix.p24core.auth.DefaultIntentLauncher
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore

class GooglePayConfirmViewModel : BaseP24ViewModel(), LauncherProvider {

    /**
     * Posted when an auth ends with neither success nor failure; the activity finishes with result
     * 0 when it arrives.
     */
    val cancelData = MutableLiveData<Unit>()

    /**
     * Routes errors through this view model's own progress, error and cancel LiveData and its
     * error manager.
     */
    val dataHolder = DataHolder(
        progressData = progressData, errorData = errorData, cancelData = cancelData,
        errorManager = errorManager
    )

    fun onRetryAuth() {
        checkAuth()
    }

    /**
     * Shared by restoreSession and startAuth, with failures going to dataHolder.onError: after a
     * successful auth the session level is read again, an auth left without result cancels.
     */
    private val restoreSessionOrStartAuthLauncher = DefaultIntentLauncher {
        when (it) {
            is AuthSuccess -> onRetryAuth()
            is AuthFailure -> dataHolder.onError(it.throwable ?: AuthErrorException(it.message))
            else -> cancelData.postValue(Unit)
        }
    }

    override fun getActivityResultLaunchers(): List<DefaultIntentLauncher> = listOf(restoreSessionOrStartAuthLauncher)

    /**
     * The session retry of the DI modules; the card approval requests wait on it. An expired session
     * starts the auth screen through startRetryActivityLiveData, which the activity observes.
     */
    val sessionRetryHelper: Retry by lazy {
        // Built on first access from the first DI module that has a Retry factory; if no module
        // has one, dependencyError is thrown.
        val holder = TypeHolder(Retry::class)
        val module = DI.modules.firstOrNull { it.containsFactory(holder) }
            ?: throw dependencyError(Retry::class.java)
        module.getDependencyFactory(holder, RetryDataHolder(startRetryActivityLiveData as SingleLiveData<*>)) as Retry
    }

    fun restoreSession() {
        AuthSessionManager.launchRestoreSession(restoreSessionOrStartAuthLauncher)
    }

    fun startAuth() {
        AuthSessionManager.startReAuth(null, AuthLauncherLambda(restoreSessionOrStartAuthLauncher, 1))
    }

    val sessionStateLiveData: MutableLiveData<AuthLevel> = MutableLiveData()

    private fun checkAuth() {
        val sessionDataProvider = SessionDataProvider.getInstance()
        // postValue allows calls off the main thread. If the provider does not implement
        // SessionStateStore, the cast throws ClassCastException.
        sessionStateLiveData.postValue((sessionDataProvider as SessionStateStore).getState())
    }

    init {
        checkAuth()
    }
}
