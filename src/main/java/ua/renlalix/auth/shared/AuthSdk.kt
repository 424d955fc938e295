/*
 * Keeps a single auth manager for the app and exposes the auth flow through it. init builds the
 * network API and a new manager, tears down any earlier manager and its two subscriptions, and
 * then subscribes the event subject and the manager's start-activity subject again. The start
 * methods post to the main thread, hand the context and listeners to the manager, set the login
 * and start the flow. Every flow method reads the manager through getAuthManager, so init must run
 * first or those calls throw.
 */
package ua.renlalix.auth.shared

import android.content.Context
import android.os.Handler
import android.os.Looper

import io.reactivex.subjects.PublishSubject

import kotlin.UninitializedPropertyAccessException

import dynamic.components.utils.DispatchRunnable

import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.network.AuthInitCallbacks
import ua.renlalix.ap24v6.network.AuthNetworkHolder
import ua.renlalix.ap24v6.network.AuthStepAction
import ua.renlalix.ap24v6.network.MaintenanceNetworkConfigs
import ua.renlalix.ap24v6.network.NetworkTag
import ua.renlalix.ap24v6.services.transfer.settings.PaymentsSettingsConsumer
import ua.renlalix.ap24v6.services.transfer.settings.SettingsLambdaDispatcher
import ua.renlalix.auth.api.ArrivalStreamFunction
import ua.renlalix.auth.api.AuthApiFactory
import ua.renlalix.auth.api.AuthApiImpl
import ua.renlalix.auth.manager.AuthManager
import ua.renlalix.auth.manager.AuthFlowState
import ua.renlalix.confirmcore.base.ActivityResult
import ua.renlalix.p24core.auth.AuthError
import android.content.Intent
import ua.renlalix.auth.manager.AuthResultConsumer
import ua.renlalix.confirmcore.utils.onlinechecker.DefaultOnlineChecker
import ua.renlalix.confirmcore.utils.onlinechecker.OnlineChecker
import ua.renlalix.core.DI
import ua.renlalix.core.Module
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.location.LocationHelper
import ua.renlalix.core.network.NetworkConfiguration
import ua.renlalix.core.network.networkConfiguration

object AuthSdk: AuthFlowController {

    /**
     * Shared by init's default argument and by setupNetwork when a tag supplies no maintenance
     * configuration.
     */
    private val defaultNetworkConfiguration = networkConfiguration {
        defaultTimeoutNetworkConfiguration()
        defaultInterceptorNetworkConfiguration()
    }

    /**
     * Null until init runs; each later init swaps in a new manager.
     */
    private var authManager: AuthManager? = null

    /**
     * Before init this throws UninitializedPropertyAccessException;
     * AuthSdkResponseParserUtil.parse catches that and returns null.
     */
    fun getAuthManager(): AuthManager = authManager
        ?: throw UninitializedPropertyAccessException("lateinit property authManagerImpl has not been initialized")

    /** The auth flow once init has run; null before. */
    val frontController: AuthFlowController?
        get() = if (authManager == null) null else this

    /**
     * A publish subject gives subscribers only the errors emitted after they subscribe.
     */
    override val errorSubject = PublishSubject.create<AuthError>()

    /** The intents that start the auth screens, for the app to launch. */
    val intentSubject = PublishSubject.create<Intent>()

    /**
     * Both subscriptions are kept so that the next init can dispose them before subscribing again;
     * otherwise an old manager would keep receiving events.
     */
    private var eventSubscription: io.reactivex.disposables.Disposable? = null
    private var stateSubscription: io.reactivex.disposables.Disposable? = null

    fun init(
        context: Context,
        networkConfiguration: NetworkConfiguration = defaultNetworkConfiguration,
        firstFormShown: Boolean = true,
        locationHelper: LocationHelper = LocationHelper
    ) {

        // Uses the registered online checker, or the default one when no module provides it
        val onlineChecker = try {
            // Takes the first DI module that contains this key. Any IllegalArgumentException
            // raised during the lookup leads to the default checker instead.
            val holder = TypeHolder(OnlineChecker::class, null)
            val module: Module = DI.modules.firstOrNull { it.contains(holder) }
                ?: throw dependencyError(OnlineChecker::class.java)
            // The lazy value is read at once, so module.get runs right here.
            lazy { module.get(holder) as OnlineChecker }.value
        } catch (t: IllegalArgumentException) {
            DefaultOnlineChecker()
        }

        val networkApi = AuthApiFactory.createNetworkApi(context, networkConfiguration,
            null, DefaultOnlineChecker())

        val authApiI = AuthApiImpl()
        authApiI.networkApi = networkApi
        // This line reads networkApi back from authApiI, so the assignment above must come first.
        authApiI.networkApi.networkConfiguration.addExtraInInterceptor(ArrivalStreamFunction(authApiI, 0))

        val manager = AuthManager(authApiI, firstFormShown, locationHelper, onlineChecker)
        // On a repeated init, the old manager is cleared and both old subscriptions are disposed
        // before the new manager takes over.
        if (authManager != null) {
            getAuthManager().clearDataAndFinish()
            eventSubscription?.dispose()
            stateSubscription?.dispose()
        }
        authManager = manager
        // eventSubject is created once for the object and survives every init; only its subscriber
        // is rebuilt for the new manager.
        eventSubscription = eventSubject.subscribe(PaymentsSettingsConsumer(AuthResultConsumer(manager, 2), 12))
        stateSubscription = getAuthManager().startActivitySubject.subscribe(PaymentsSettingsConsumer(SettingsLambdaDispatcher(28), 13))
    }

    /**
     * The form the Java callers use: [defaultsMask] is Kotlin's default-argument mask of [init]
     * (4 = firstFormShown left at its default, 8 = locationHelper left at its default). A
     * firstFormShown that is passed is the non-default one, false.
     */
    @JvmStatic
    fun init(context: Context, networkConfiguration: NetworkConfiguration, defaultsMask: Int) {
        // locationHelper always keeps its default here. For example, a mask of 12 gives 12 and 4 =
        // 4, so firstFormShown is true; a mask of 8 gives false.
        init(context, networkConfiguration, firstFormShown = defaultsMask and 4 != 0)
    }

    /** Sets the auth flow up on the network configuration that [networkTag] provides. */
    fun setupNetwork(context: Context, networkTag: NetworkTag) {
        // Only a MaintenanceNetworkConfigs tag with a non-null config changes the setup. Every
        // call goes through init, so it also replaces any running manager.
        val configuration = (networkTag as? MaintenanceNetworkConfigs)?.maintenanceConfig ?: defaultNetworkConfiguration
        init(context, configuration)
    }

    override fun startAuth(app: App, login: String, initCallback: AuthInitCallback, networkHolder: AuthNetworkHolder) {
        // Posting means the flow starts on the main thread later, even when this is called from
        // another thread; the call itself returns first.
        Handler(Looper.getMainLooper()).post { startFlow(app, login, initCallback as AuthInitCallbacks, networkHolder, true) }
    }

    override fun startSocialAuth(app: App, login: String, callbacks: AuthInitCallbacks, networkHolder: AuthNetworkHolder) {
        // Same path as startAuth, but a new token is not generated.
        Handler(Looper.getMainLooper()).post { startFlow(app, login, callbacks, networkHolder, false) }
    }

    /** Hands the listeners to the manager and starts the flow of [login]; a login flow gets a new page token. */
    private fun startFlow(
        app: App,
        login: String,
        callbacks: AuthInitCallbacks,
        networkHolder: AuthNetworkHolder,
        generateNewToken: Boolean,
    ) {
        // The context and listeners are set before the login and the start, so the flow already
        // has them when it begins.
        sendRequest(app, callbacks, networkHolder)
        getAuthManager().login = login
        getAuthManager().startAuthFlow(app, generateNewToken)
    }

    override val eventSubject = PublishSubject.create<ActivityResult>()

    override fun sendRequest(app: App, listener: AuthInitCallbacks, resultListener: AuthNetworkHolder) {
        // Each call overwrites the context and both listeners of the current manager.
        getAuthManager().apply {
            setContext(app)
            this.listener = listener
            this.resultListener = resultListener
        }
    }

    override fun handleResponse(app: App, networkHolder: AuthNetworkHolder, responseHandler: (Any?) -> Unit) {
        // The arguments are passed on unchanged to a runnable that runs on the main thread.
        Handler(Looper.getMainLooper()).post(DispatchRunnable(app, networkHolder, 16, responseHandler))
    }

    override fun handleError(sendRequest: AuthStepAction) {
        // While a notification is pending, nothing happens and the action is not run. Otherwise
        // the manager's data is cleared first, then the action is invoked.
        getAuthManager().let { if (!it.pendingNotification) { it.clearDataAndFinish(); sendRequest.invoke() } }
    }

}
