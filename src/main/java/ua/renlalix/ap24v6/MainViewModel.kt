/*
 * Coordinates startup and session-driven work for the main screen. Construction registers a
 * FULL-auth observer for app update checks, arms a maintenance-notice subscription, forwards
 * remote-greeting navigation events and may refresh currency rates once. Auth launchers route
 * activity results back: an ExceptionAuthError from one actualization launcher runs
 * onActualizationResult, and a NoAuthError from session restore sets a flag that stops onResume
 * from retrying the restore. Observers added with observeForever are tracked in
 * stateObserverCleanups and removed in onCleared, so every new forever observer must register its
 * removal there. The screen reads the LiveData fields to react.
 */
package ua.renlalix.ap24v6

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.P
import com.google.android.gms.internal.mlkit_vision_text_common.w4
import com.google.android.gms.measurement.internal.G0
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Pair
import ua.renlalix.ap24v6.actualization.ActualizationAuthHandler
import ua.renlalix.ap24v6.actualization.ActualizationCallback
import ua.renlalix.ap24v6.actualization.ActualizationStatus
import ua.renlalix.ap24v6.actualization.DocumentsUpdate
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.home.HomeBannerType
import ua.renlalix.ap24v6.services.facepay.FacePayState
import ua.renlalix.ap24v6.services.facepay.FacePayStateTypeToken
import ua.renlalix.ap24v6.services.home.NoticeQueue
import ua.renlalix.ap24v6.services.updateapp.UpdateAppPrefs
import ua.renlalix.ap24v6.servicenavigation.RemoteIdentification
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.ap24v6.sessiondata.SessionDataContract
import ua.renlalix.ap24v6.utils.AppUpdatePrefs
import ua.renlalix.core.navigation.navRouter2
import ua.renlalix.core.navigation.navigateToScreen
import ua.renlalix.core.network.config.NetworkConfig
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.helpers.NetworkRequest
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.core.utils.toInOrZero
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.AuthViewModelLauncher
import ua.renlalix.p24core.auth.BaseIntentLauncher
import ua.renlalix.p24core.auth.DefaultIntentLauncher
import ua.renlalix.p24core.auth.ExceptionAuthError
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.p24core.auth.NoAuthError
import ua.renlalix.p24core.auth.RestoreSessionLauncherOwner
import ua.renlalix.p24core.cards.repositories.CardsSyncBase
import ua.renlalix.p24core.cards.repositories.CardsSyncBaseHolder
import ua.renlalix.p24core.sessiondata.AppConfigBean
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.MaintenanceMessageInfo
import ua.renlalix.p24core.sessiondata.MaintenanceWorkBean
import ua.renlalix.p24core.sessiondata.SessionMarker
import ua.renlalix.p24core.sessiondata.SessionStateStore

class MainViewModel(
    private val actualizationRepository: ActualizationCallback = ServiceLocator.actualizationRepository,
    private val sessionState: SessionMarker = SessionStateStore.get(),
    private val userSessionDataInterface: SessionDataContract = SessionData
) : BaseP24ViewModel(false), LifecycleObserver, RestoreSessionLauncherOwner, LauncherProvider {
    /**
     * Its callback asks the injected repository for the status, passing this view model;
     * onActualizationResult hands this launcher to P.c for the finalOk and docsSigned cases.
     */
    private val actualizationActivityResultHolder =
        ActualizationAuthHandler(this) { actualizationRepository.getStatus(this) }
    /**
     * Only an ExceptionAuthError result re-runs the actualization routing; every other result is
     * ignored.
     */
    private val actualizationOnNewIntentActivityResultHolder = DefaultIntentLauncher { result ->
        if (result is ExceptionAuthError) {
            onActualizationResult()
        }
    }
    /**
     * A NoAuthError sets userCanceledSessionRestore, and nothing in this class resets it, so
     * onResume stops calling restoreSession for the rest of this view model's life.
     */
    override val restoreSessionAuthLauncherHolder =
        AuthViewModelLauncher(this) { result ->
            if (result is NoAuthError) {
                userCanceledSessionRestore = true
            }
        }

    override val confirmExceptionLiveData = MutableLiveData<Message>()
    val updateAppVersionLiveData = SingleLiveData<Unit>()
    val showUpdateAppScreenLiveData = SingleLiveData<Unit>()
    /** Posted when the lock settings change while the app runs. */
    val securitySettingsUpdatedData = SingleLiveData<Unit>()
    internal val openFacePayScreenData = SingleLiveData<FacePayOpenScreenData>()
    /**
     * Shared by every observer of sessionStateData, since map builds a single derived LiveData, so
     * only the first mapped value overall is flagged as first.
     */
    private val isFirstSessionStateValue = AtomicBoolean(true)
    /**
     * getAndSet(false) returns true just once: if the state emits FULL and then another level, the
     * pairs are (FULL, true) and then (that level, false).
     */
    val sessionStateData: LiveData<Pair<AuthLevel, Boolean>> = sessionState.stateLive.map {
        it to isFirstSessionStateValue.getAndSet(false)
    }
    private val authSettings: CardsSyncBase = CardsSyncBaseHolder.get()
    /**
     * When set, the next onResume clears it and skips the restore a single time.
     */
    private var shouldSkipSessionRestoreOneTime = false
    private var userCanceledSessionRestore = false
    /**
     * Removal actions for observeForever observers; these observers are not tied to a lifecycle,
     * so without this list they would outlive the view model.
     */
    private val stateObserverCleanups = mutableListOf<() -> Unit>()

    /**
     * checkAppVersion and checkMaintenanceDialog run first so their observer and subscription are
     * in place before any later auth-level change.
     */
    init {
        checkAppVersion()
        checkMaintenanceDialog()
        // Kept in compositeDisposable with the maintenance subscription; errors are only logged,
        // so navigation simply does not happen on an error.
        compositeDisposable += AuthSessionManager.onNeedNavigateToRemoteGreeting.subscribe(
            { navRouter2.navigateTo(RemoteIdentification.remote_greeting) },
            { logger.e(it) }
        )
        // Refresh once per app start, unless fresh data (under a minute old) is present or loading
        val app = W3.a()
        // The flag is set whether or not the refresh ran, so later constructions skip the whole
        // check while it stays set.
        if (!app.isStartupRefreshDone) {
            val ratesRepository = ServiceLocator.currencyRatesRepository
            // For example, a last update 45000 ms ago is below 60000, so no refresh starts, and
            // neither does one while a load is running.
            if (System.currentTimeMillis() - ratesRepository.lastUpdateTime >= 60000L && !ratesRepository.isLoading) {
                ratesRepository.refresh()
            }
            app.isStartupRefreshDone = true
        }
    }

    /**
     * Routes the stored actualization status to a screen or handler; it reads the repository from
     * ServiceLocator, not the injected one.
     */
    private fun onActualizationResult() {
        val repository = ServiceLocator.actualizationRepository
        val resultHandler = G0(repository)
        val bean = repository.loadBean()?.bean
        // A null bean becomes the empty name, and valueOf throws for that or any unknown name, so
        // both end up as a null status and reach the final else branch.
        val status = try {
            ActualizationStatus.valueOf(bean?.status ?: "")
        } catch (e: Exception) {
            null
        }
        // docsAgain ends here with no navigation and no handler call.
        if (status == ActualizationStatus.docsAgain) {
            return
        }
        if (status == ActualizationStatus.showDocs) {
            // A missing ref is passed as an empty argument instead of null.
            navRouter2.navigateToScreen(DocumentsUpdate.du_sign, argument = bean?.ref.orEmpty())
        } else if (status == ActualizationStatus.finalRejected
            || status == ActualizationStatus.docsReady
            || status == ActualizationStatus.docsSigned
            || status == ActualizationStatus.finalOk
        ) {
            // finalOk calls P.c in addition, then falls through to resultHandler.c like the other
            // three statuses.
            if (status == ActualizationStatus.finalOk) {
                P.c(this, actualizationActivityResultHolder)
            }
            resultHandler.c(this)
        } else if (status == ActualizationStatus.new_) {
            navRouter2.navigateTo(DocumentsUpdate.du_user_profile)
        } else {
            // For unknown or unlisted statuses the repository's current status decides: docsSigned
            // or finalOk not yet restored with finalOk calls P.c and returns without calling
            // resultHandler.c.
            when (repository.currentStatus()) {
                ActualizationStatus.docsSigned, ActualizationStatus.finalOk -> {
                    if (!repository.wasSessionRestoredWithFinalOk) {
                        P.c(this, actualizationActivityResultHolder)
                        return
                    }
                }
                else -> Unit
            }
            resultHandler.c(this)
        }
    }

    /**
     * Arms a forever observer that checks for a required app update each time the auth level
     * becomes FULL.
     */
    private fun checkAppVersion() {
        val appVersionObserver = Observer<AuthLevel> {
            if (it == AuthLevel.FULL) {
                // The flag is read and cleared before the check, so each time it is set at most
                // one check follows.
                val showedError = AppUpdatePrefs.showedError
                AppUpdatePrefs.showedError = false
                if (showedError) {
                    val onUpdateChecked: (Boolean) -> Unit = { needUpdate ->
                        if (needUpdate) {
                            updateAppVersionLiveData.value = Unit
                        }
                    }
                    // Versions are compared as digit strings with dots removed: 7.12.01 becomes
                    // 71201, which is above 71101. The second part reduces to either an immediate
                    // update or a needed one.
                    if (SessionData.serverPlatformVersion.replace(".", "").toInOrZero() > "7.11.01".replace(".", "").toInt()
                        && (UpdateAppPrefs.isImmediateUpdate()
                                || UpdateAppPrefs.isNeedUpdate && !UpdateAppPrefs.isImmediateUpdate())
                    ) {
                        // Both immediate branches post the event; with the connection present it
                        // waits until the update-info task succeeds or fails.
                        if (UpdateAppPrefs.isImmediateUpdate()) {
                            if (UpdateAppPrefs.isConnectionWasLost) {
                                onUpdateChecked(true)
                            } else {
                                val appUpdateInfoTask = UpdateAppPrefs.gcmInfoTaskManager.appUpdateInfo
                                appUpdateInfoTask.addOnSuccessListener { onUpdateChecked(true) }
                                appUpdateInfoTask.addOnFailureListener { onUpdateChecked(true) }
                            }
                        } else {
                            onUpdateChecked(true)
                        }
                    } else {
                        onUpdateChecked(false)
                    }
                }
            }
        }
        // Reads the store directly rather than the injected sessionState; the cleanup entry
        // removes the observer in onCleared.
        SessionStateStore.get().stateLive.observeForever(appVersionObserver)
        stateObserverCleanups.add { SessionStateStore.get().stateLive.removeObserver(appVersionObserver) }
    }

    /**
     * Called from init; it subscribes only when none of the three maintenance banners has been
     * shown yet, otherwise it skips them all.
     */
    fun checkMaintenanceDialog() {
        if (
            NoticeQueue.run { HomeBannerType.MAINTENANCE_INFO.isNotShown() }
            && NoticeQueue.run { HomeBannerType.MAINTENANCE_ALERT.isNotShown() }
            && NoticeQueue.run { HomeBannerType.MAINTENANCE_WARNING.isNotShown() }
        ) {
            // Declared before assignment so the subscriber can dispose of its own subscription.
            var subscription: Disposable? = null
            // The cast throws if sessionState was injected as a SessionMarker that is not a
            // SessionStateStore.
            subscription = (sessionState as SessionStateStore).onChangeAuthLevel()
                .filter { w4.a(it) }
                .ioToMain()
                .subscribe {
                    val botBean: AppConfigBean? = userSessionDataInterface.getAppConfig()
                    val messageInfo =
                        if (botBean != null) {
                            // Priority is alert, then warning, then info: a config with a warning
                            // and an info yields WARNING, and INFO and ALERT are skipped.
                            when {
                                botBean.alert != null -> MaintenanceMessageInfo(
                                    messageType = MaintenanceWorkBean.MessageType.ALERT,
                                    maintenanceWorkBean = botBean.alert
                                )
                                botBean.warning != null -> MaintenanceMessageInfo(
                                    messageType = MaintenanceWorkBean.MessageType.WARNING,
                                    maintenanceWorkBean = botBean.warning
                                )
                                botBean.info != null -> MaintenanceMessageInfo(
                                    messageType = MaintenanceWorkBean.MessageType.INFO,
                                    maintenanceWorkBean = botBean.info
                                )
                                else -> null
                            }
                        } else {
                            null
                        }
                    if (messageInfo != null) {
                        when (messageInfo.messageType) {
                            MaintenanceWorkBean.MessageType.INFO -> {
                                NoticeQueue.markReady(HomeBannerType.MAINTENANCE_INFO, messageInfo)
                                NoticeQueue.skipNotices(
                                    HomeBannerType.MAINTENANCE_ALERT,
                                    HomeBannerType.MAINTENANCE_WARNING
                                )
                            }
                            MaintenanceWorkBean.MessageType.WARNING -> {
                                NoticeQueue.markReady(HomeBannerType.MAINTENANCE_WARNING, messageInfo)
                                NoticeQueue.skipNotices(
                                    HomeBannerType.MAINTENANCE_ALERT,
                                    HomeBannerType.MAINTENANCE_INFO
                                )
                            }
                            MaintenanceWorkBean.MessageType.ALERT -> {
                                NoticeQueue.markReady(HomeBannerType.MAINTENANCE_ALERT, messageInfo)
                                NoticeQueue.skipNotices(
                                    HomeBannerType.MAINTENANCE_INFO,
                                    HomeBannerType.MAINTENANCE_WARNING
                                )
                            }
                        }
                        // Disposed once a notice is queued, so later auth-level changes do not
                        // queue another.
                        subscription?.dispose()
                    } else {
                        // With no message the subscription stays alive, so a later auth-level
                        // change that passes the filter checks the config again.
                        skipAllNotices()
                    }
                }
            subscription?.let { compositeDisposable += it }
        } else {
            skipAllNotices()
        }
    }

    private fun skipAllNotices() {
        NoticeQueue.skipNotices(
            HomeBannerType.MAINTENANCE_ALERT,
            HomeBannerType.MAINTENANCE_WARNING,
            HomeBannerType.MAINTENANCE_INFO
        )
    }

    /**
     * The restore-session launcher is exposed separately through restoreSessionAuthLauncherHolder.
     */
    override fun getActivityResultLaunchers(): List<BaseIntentLauncher> {
        return listOf(actualizationActivityResultHolder, actualizationOnNewIntentActivityResultHolder)
    }

    /**
     * Runs action once the session is fully authorized: at once when it already is, otherwise
     * on the first FULL auth level the session reports.
     */
    fun runAfterCheck(action: () -> Unit) {
        if (sessionState.getState() == AuthLevel.FULL) {
            action()
            return
        }
        val stateLive = sessionState.getStateLive()
        val observer = object : Observer<AuthLevel> {
            override fun onChanged(value: AuthLevel) {
                if (value == AuthLevel.FULL) {
                    // Removed before the action runs, so the action runs once even if FULL is
                    // reported again.
                    stateLive.removeObserver(this)
                    action()
                }
            }
        }
        stateLive.observeForever(observer)
        // Covers the case where FULL never arrives; LiveData ignores removing an observer that is
        // already gone.
        stateObserverCleanups.add { stateLive.removeObserver(observer) }
    }

    /**
     * Same behavior as runAfterCheck under another name.
     */
    fun runAfterValidation(action: () -> Unit) = runAfterCheck(action)

    /**
     * A face pay link opens the screen that fits the user's face pay status: the greeting when
     * face pay is not set up, the profile when it is not allowed, otherwise its settings.
     */
    fun onFacePayOpenFromDeeplinkRequested() {
        runAfterCheck {
            val api = NetworkConfig.networkApi
            val type = FacePayStateTypeToken().type
            // Requests get_status_eface and parses the string body into FacePayState using the
            // type from the token.
            val request = api.networkConfiguration.get(NetworkRequest("get_status_eface", null, null), null, type)
                .map { body: String -> api.parser.parseByType<FacePayState>(body, type) }
            startRequest(request, { state: FacePayState ->
                val status = state.status
                // NOT_EXISTS is tested before isNotAllowed, so a missing setup always opens the
                // greeting.
                val screen = when {
                    status == FacePayState.Status.NOT_EXISTS -> FacePayOpenScreenData.Screen.GREETING
                    status.isNotAllowed() -> FacePayOpenScreenData.Screen.USER_INFO
                    else -> FacePayOpenScreenData.Screen.SETTINGS
                }
                openFacePayScreenData.setValue(FacePayOpenScreenData(screen, state))
            })
        }
    }

    internal class FacePayOpenScreenData(val screen: Screen, val facePayState: FacePayState) {
        enum class Screen { GREETING, SETTINGS, USER_INFO }
    }

    /**
     * Runs every stored removal, then empties the list before the base cleanup.
     */
    override fun onCleared() {
        stateObserverCleanups.forEach { it() }
        stateObserverCleanups.clear()
        super.onCleared()
    }

    /**
     * Returns the injected marker, which may differ from SessionStateStore.get() when a different
     * one was passed.
     */
    fun getSessionState(): SessionMarker = sessionState

    /**
     * Runs only while this object is registered as an observer of a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The one-time skip is checked first, so it is used up even when the user has canceled
        // restore.
        if (shouldSkipSessionRestoreOneTime) {
            shouldSkipSessionRestoreOneTime = false
            return
        }
        if (userCanceledSessionRestore) {
            return
        }
        authSettings.restoreSession(restoreSessionAuthLauncherHolder)
    }
}
