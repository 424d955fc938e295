/*
 * Holds one process-wide auth state: the current AuthFlowController, a running flag and mode, and
 * queues of callbacks waiting for a result. setupAuth must run first, so that either the init
 * lambdas exist or the default NetworkAuthManager is installed. The entry points claim the running
 * flag before doing anything: launchRestoreSession does so through tryBeginAuth, while
 * loginWithAuth, startReAuth and authenticateFromActivity do so through beginAuth. They then
 * either subscribe to the controller's errors merged with AuthSdk intents or build a
 * ReAuthActivity intent. resetState lets the next flow start, clearPending drops the queued
 * callbacks, and clearAuthState does both. First access to the object fails when DI has no
 * CardsSyncBase.
 */
package ua.renlalix.ap24v6.network

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import io.reactivex.Completable
import ua.renlalix.p24core.sessiondata.AuthLevel

import com.google.android.gms.internal.mlkit_vision_common.W3

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.BehaviorSubject

import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.inappreview.ReviewAuthCallback
import ua.renlalix.ap24v6.reauth.ReAuthActivity
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationListener
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.auth.shared.AuthFlowController
import ua.renlalix.auth.shared.AuthInitCallback
import ua.renlalix.auth.shared.AuthSdk
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.logger.Logger
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.p24core.auth.AuthCallback
import ua.renlalix.p24core.auth.BaseIntentLauncher
import ua.renlalix.p24core.cards.repositories.CardsSyncBase
import ua.renlalix.p24core.sessiondata.SessionDataProvider

/**
 * Centralized auth session manager.
 */
object AuthSessionManager {

    // ════════════════════════════════════════════════════════════════════════════
    // Auth State
    // ════════════════════════════════════════════════════════════════════════════

    lateinit var authManager: AuthFlowController
        /**
         * Only setAuthManager assigns it.
         */
        private set
    /**
     * restoreSessionInternal checks this value; within this object only resetState writes it,
     * setting it back to null.
     */
    var authType: AuthMode? = null
    /**
     * True from the moment beginAuth or tryBeginAuth claims a flow until resetState runs. While it
     * is true, beginAuth creates no controller and returns false, and tryBeginAuth returns true.
     */
    var authRunning = false

    // ════════════════════════════════════════════════════════════════════════════
    // Callbacks
    // ════════════════════════════════════════════════════════════════════════════

    val reviewAuthCallbacks = ArrayList<Any>()
    /**
     * Filled by beginAuth whether or not that call starts a flow; only clearPending empties it.
     */
    val authInitListeners = ArrayList<AuthInitCallback>()

    val logger: Logger = LoggerFactory.getInstance()
    val tag: String = AuthSessionManager::class.java.name
    /**
     * The same handler AuthNetworkHolder forwards all of its reports to, and saveUserAuthData
     * feeds on success.
     */
    val responseHandler = AuthManagerP24.AuthResponseHandler()
    val sessionData = SessionDataProvider.getInstance()

    // ════════════════════════════════════════════════════════════════════════════
    // Dependencies
    // ════════════════════════════════════════════════════════════════════════════

    /**
     * Emits when a newly registered client, not yet identified, is signed in: the main screen
     * then opens the remote identification greeting.
     */
    val onNeedNavigateToRemoteGreeting: io.reactivex.subjects.PublishSubject<Unit> =
        io.reactivex.subjects.PublishSubject.create()

    /**
     * Resolved when the object initialises. The cast throws ClassCastException if the service
     * value does not implement RemoteIdentificationListener.
     */
    val remoteIdentification: RemoteIdentificationListener =
        ServiceLocator.remoteIdentificationService.value as RemoteIdentificationListener

    init {
        // Fails early if the cards repository is not registered
        val holder = TypeHolder(CardsSyncBase::class, null)
        // The first module containing the holder wins, and later modules with the same type are
        // ignored.
        val module = DI.modules.firstOrNull { it.contains(holder) }
            ?: throw dependencyError(CardsSyncBase::class.java)
        lazy { module.get(holder) as CardsSyncBase }
    }

    // ════════════════════════════════════════════════════════════════════════════
    // Auth Flow (Subjects)
    // ════════════════════════════════════════════════════════════════════════════

    val authFlow = SubjectHolder()
    val authFlowHelper = com.google.zxing.b(12)
    val authFlowConsumers = authFlowHelper.b as io.reactivex.Observable<*>
    val authFlowObserver = io.reactivex.subjects.PublishSubject.create<Any>()

    /**
     * Attached as soon as the object exists, before any caller can obtain authFlow through this
     * object.
     */
    init {
        authFlow.subject.subscribe(AuthEventConsumer())
    }

    /** The auth SDK's output actions (restart, message, logout, dismiss), as the re-auth screen follows them. */
    @Suppress("UNCHECKED_CAST")
    val flowObservable: io.reactivex.Observable<ua.renlalix.auth.shared.AuthActionBase>
        get() = authFlow.subject.hide() as io.reactivex.Observable<ua.renlalix.auth.shared.AuthActionBase>

    // ════════════════════════════════════════════════════════════════════════════
    // Auth Lifecycle
    // ════════════════════════════════════════════════════════════════════════════

    fun setupAuth(application: App) {
        // Fails right away if no DI module has NetworkTag, but the NetworkTag itself is resolved
        // only when an init lambda first runs.
        val holder = TypeHolder(NetworkTag::class, null)
        val module = DI.modules.firstOrNull { it.contains(holder) }
            ?: throw dependencyError(NetworkTag::class.java)
        val networkTag: Lazy<NetworkTag> = lazy { module.get(holder) as NetworkTag }
        // With no cached session, each init lambda sets up AuthSdk networking and returns AuthSdk
        // as the controller for that flow. With a cached session, NetworkAuthManager is installed
        // now and every lambda is cleared, so later flows keep that manager.
        if (SessionData.cachedValue.isEmpty()) {
            loginInit         = { AuthSdk.also { it.setupNetwork(application, networkTag.value) } }
            restoreInit       = { AuthSdk.also { it.setupNetwork(application, networkTag.value) } }
            fingerprintRestoreInit = { AuthSdk.also { it.setupNetwork(application, networkTag.value) } }
            reAuthInit        = { AuthSdk.also { it.setupNetwork(application, networkTag.value) } }
        } else {
            setAuthManager(NetworkAuthManager())
            loginInit = null
            restoreInit = null
            fingerprintRestoreInit = null
            reAuthInit = null
        }
    }

    /**
     * Factories that beginAuth and restoreSessionInternal call to replace authManager; null means
     * keep the current one.
     */
    var loginInit: (() -> AuthFlowController)? = null
    var restoreInit: (() -> AuthFlowController)? = null
    var fingerprintRestoreInit: (() -> AuthFlowController)? = null
    var reAuthInit: (() -> AuthFlowController)? = null

    /**
     * Each install of a NetworkAuthManager runs AuthSdk.init again; other controllers skip it.
     */
    fun setAuthManager(manager: AuthFlowController) {
        authManager = manager
        if (manager is NetworkAuthManager) {
            AuthSdk.init(W3.a())
        }
    }

    /**
     * Requires authManager to be set, otherwise lateinit throws. The listener gets the flow's
     * errors and the intents of the screens it opens (AuthSdk.intentSubject). The returned handle
     * disposes the subscription.
     */
    fun subscribeAuthResult(listener: (Any?) -> Unit): Disposable {
        // errorSubject items are cast to Any so they can merge with the AuthSdk intents into one
        // stream. The listener tells the two apart by type, as loginWithAuth does with Intent.
        val results = authManager.errorSubject.hide().cast(Any::class.java).mergeWith(AuthSdk.intentSubject)
        val subscription: Disposable = results.subscribe { listener(it) }
        return Disposables.fromAction { subscription.dispose() }
    }

    fun clearAuthState() {
        resetState()
        clearPending()
    }

    fun restoreSessionInternal(
        refreshToken: Bundle?,
        forceFingerprintLookup: Boolean
    ): Intent? {
        // Returns null without touching any state when another kind of flow is running. A null
        // authType, SESSION_RESTORE or GET_FINGERPRINT_PASSWORD lets the restore go on.
        if (authType != null && authType != AuthMode.SESSION_RESTORE && authType != AuthMode.GET_FINGERPRINT_PASSWORD) {
            logger.t(tag).v("auth is already running with type $authType, returning from `restoreSessionInternal()`")
            return null
        }

        // A fingerprint lookup prefers its own init and falls back to restoreInit when that is
        // null.
        val authInit = if (forceFingerprintLookup) {
            fingerprintRestoreInit ?: restoreInit
        } else {
            restoreInit
        }

        if (authInit != null) {
            setAuthManager(authInit())
        } else if (!this::authManager.isInitialized || authManager !is NetworkAuthManager) {
            // only the default manager can be used without an init function
            throw Exception("couldn't init auth manager. Init function is null")
        }

        // True here means a flow was already running, so the flag brings the existing re-auth
        // screen forward instead of stacking a new one.
        val isAuthRunning = tryBeginAuth()
        val intent = Intent(W3.a(), ReAuthActivity::class.java)
        // A plain restore closes the app on cancel; a fingerprint lookup does not.
        intent.putExtra("close_app_on_cancel", forceFingerprintLookup.not())
        if (isAuthRunning) {
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
        refreshToken?.let { intent.putExtra("extra_auth_user_args", it) }
        return intent
    }

    fun launchRestoreSession(
        activityResultHolder: BaseIntentLauncher,
        forceFingerprintLookup: Boolean = false
    ) {
        // No refresh bundle is passed. When another kind of flow is running,
        // restoreSessionInternal returns null, and that null is what gets launched.
        activityResultHolder.launch(restoreSessionInternal(null, forceFingerprintLookup), true)
    }

    // ════════════════════════════════════════════════════════════════════════════
    // Login
    // ════════════════════════════════════════════════════════════════════════════

    fun loginWithAuth(
        login: String,
        authInitCallback: AuthInitCallback?,
        activityResultHolder: BaseIntentLauncher
    ): Disposable {
        // While a flow runs, this returns an already-disposed handle, though authInitCallback was
        // still queued by beginAuth.
        if (!beginAuth(loginInit, authInitCallback)) {
            return Disposables.disposed()
        }
        // Only Intent results are launched; errors from errorSubject reach this listener and go no
        // further.
        val disposable = subscribeAuthResult { result ->
            if (result is Intent) {
                activityResultHolder.launch(result, true)
            }
        }

        // The subscription above is made first, so the listener is already in place for whatever
        // the flow emits once started. The caller owns the returned handle and must dispose it.
        authManager.startAuth(
            W3.a(),
            login,
            AuthInitCallbacks(0),
            AuthNetworkHolder
        )
        return disposable
    }

    fun startReAuth(bundle: Bundle?, onComplete: (Any?) -> Unit) {
        // Same guard as loginWithAuth. A call while a flow runs returns silently, and onComplete
        // never runs.
        if (!beginAuth(loginInit)) return

        // onComplete gets the log-in form's intent, which carries bundle back with the result.
        authManager.handleResponse(W3.a(), AuthNetworkHolder) { unnamed.LambdaDispatcher(22, bundle, onComplete).invoke(it) }
    }

    /**
     * Takes the session that a sign-in made outside the auth flow opened (rawResponse is its
     * success JSON, as the flow's ShowMessageState carries it): the session turns FULL and the
     * waiting auth callbacks get that JSON as a successful auth.
     */
    fun saveUserAuthData(rawResponse: String): Completable = Completable.fromAction {
        // Nothing happens until the Completable is subscribed. The state turns FULL before the
        // handler runs, so the callbacks it wakes already see a full session.
        sessionData.setState(AuthLevel.FULL)
        responseHandler.handleSuccess(rawResponse)
    }

    /** Starts sign-in; callback gets the sign-in screen's Intent, which carries bundle back. */
    fun requestAuth(bundle: Bundle?, callback: (Intent) -> Unit) =
        AuthManager.requestAuthIntent(bundle, callback)

    // ════════════════════════════════════════════════════════════════════════════
    // Activity-based Auth
    // ════════════════════════════════════════════════════════════════════════════

    fun authenticateFromActivity(activity: android.app.Activity, callback: AuthCallback?) {
        // The callback stays queued even when startReAuth returns early because a flow is running.
        callback?.let { reviewAuthCallbacks.add(it) }

        // The startReAuth result is ignored. ReAuthActivity is started from the given activity
        // with show_enter_password_form true and close_app_on_cancel and need_logout_on_close
        // false.
        startReAuth(null) {
            val intent = Intent(activity, ReAuthActivity::class.java).apply {
                putExtra("close_app_on_cancel", false)
                putExtra("show_enter_password_form", true)
                putExtra("need_logout_on_close", false)
            }
            activity.startActivity(intent)
        }
    }

    // ════════════════════════════════════════════════════════════════════════════
    // Internal helpers
    // ════════════════════════════════════════════════════════════════════════════

    fun beginAuth(
        launchAction: (() -> AuthFlowController)?,
        authInitCallback: AuthInitCallback? = null
    ): Boolean {
        // The callback is queued whether or not this call wins the flow.
        authInitCallback?.let { authInitListeners.add(it) }
        // Only the call that moves authRunning from false to true returns true and runs
        // launchAction. For example, a first call returns true and installs a new controller,
        // while a second call before resetState returns false and leaves the controller as it is.
        val wasAlreadyRunning = authRunning
        authRunning = true
        if (!wasAlreadyRunning && launchAction != null) {
            setAuthManager(launchAction())
        }
        return !wasAlreadyRunning
    }

    /**
     * Opposite sense to beginAuth: returns true when a flow was already running and false when
     * this call starts it. The callback is queued in either case.
     */
    fun tryBeginAuth(
        callback: ReviewAuthCallback? = null
    ): Boolean {
        callback?.let { reviewAuthCallbacks.add(it) }
        if (authRunning) {
            return true
        }
        authRunning = true
        return false
    }

    /**
     * The controller and the queued callbacks are left untouched.
     */
    fun resetState() {
        authRunning = false
        authType = null
    }

    /** The auth flow has ended: the next one may start. Queued callbacks stay. */
    fun onAuthFinished() = resetState()

    fun clearPending() {
        reviewAuthCallbacks.clear()
        authInitListeners.clear()
    }

    /**
     * Re-emits the subject's current payload wrapped in a new ResultValue with true as its second
     * argument. When the subject has no value, or its value holds null, nothing is emitted.
     */
    fun republishLastSession() {
        val subject = authFlowHelper.c_2 as BehaviorSubject<ResultValue>
        val session = subject.value
        session?.value?.let {
            subject.onNext(ResultValue(it, true))
        }
    }
}
