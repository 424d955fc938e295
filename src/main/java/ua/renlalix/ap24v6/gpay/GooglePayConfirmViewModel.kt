package ua.renlalix.ap24v6.gpay

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_vision_common.S2
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.core.utils.DataHolder
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.DefaultIntentLauncher
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore

class GooglePayConfirmViewModel : BaseP24ViewModel(), LauncherProvider {

    val cancelData = MutableLiveData<Unit>()

    /**
     * Progress, errors and cancel share one holder, and cancelData is what closes the activity.
     */
    val dataHolder = DataHolder(
        progressData = progressData, errorData = errorData, cancelData = cancelData,
        errorManager = errorManager
    )

    fun onRetryAuth() {
        checkAuth()
    }

    /**
     * Shared by restoreSession and startAuth, with failures going to dataHolder.onError.
     */
    private val restoreSessionOrStartAuthLauncher = DefaultIntentLauncher { dataHolder.onError(it) }

    override val activityResultLaunchers: List<DefaultIntentLauncher>
        get() = S2.f(restoreSessionOrStartAuthLauncher)

    fun restoreSession() {
        AuthSessionManager.instance.restoreSessionWithProgress(restoreSessionOrStartAuthLauncher)
    }

    fun startAuth() {
        AuthSessionManager.instance.startReAuth(activityResultHolder = restoreSessionOrStartAuthLauncher)
    }

    val sessionStateLiveData: MutableLiveData<AuthLevel> = MutableLiveData()

    /**
     * Runs at creation and from onRetryAuth. postValue delivers on the main thread, so callers may
     * be on any thread.
     */
    private fun checkAuth() {
        val sessionDataProvider = SessionDataProvider.getInstance()
        sessionStateLiveData.postValue((sessionDataProvider as SessionStateStore).sessionState)
    }

    init {
        checkAuth()
    }
}
