/*
 * Holds the administration screen's pending choices of proxy environment, channel environment and
 * test EDS server, and applies them when the user leaves through the navigation icon. When the
 * environment changed, the derived channel is written first. Then a logout followed by a
 * maintenance task runs off the main flow. Only if both succeed is the server URL applied, the
 * session dropped to NO_AUTH, biometric user data cleared and the network clients rebuilt before
 * the screen closes; a failure restores the previous channel and reports the error. The SSL and
 * expired-certificate toggles rebuild the network clients at once.
 */
package ua.renlalix.ap24v6.services.administration

import com.google.android.gms.internal.mlkit_vision_common.i4
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.android.gms.internal.mlkit_vision_text_common.w4
import io.reactivex.Completable
import ua.renlalix.ap24v6.channels.ChannelEnvironment
import ua.renlalix.ap24v6.channels.MaintenanceTask
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.network.AuthNetworkHolder
import ua.renlalix.ap24v6.network.NetworkLambdas
import ua.renlalix.ap24v6.repositories.LogoutRepository
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.eds.EdsResponseMarker
import ua.renlalix.ap24v6.services.eds.EndUserManager
import ua.renlalix.ap24v6.utils.ServerPrefs
import ua.renlalix.confirm.shared.ConfirmFrontController
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.NetworkConfiguration
import ua.renlalix.core.network.defaults.NetworkDefaults
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore
import ua.renlalix.p24core.smartproxy.AutoTestsEnvironment
import ua.renlalix.p24core.smartproxy.ProxyEnvironment
import ua.renlalix.p24core.smartproxy.ServerSettings
import ua.renlalix.p24core.smartproxy.TestEnvironment

class AdministrationViewModel : BaseP24ViewModel() {

    // The module providing the controller is looked up eagerly, the controller itself is resolved lazily
    private val edsController: Lazy<EdsResponseMarker> = run {
        val holder = TypeHolder(EdsResponseMarker::class, null)
        val module = DI.modules.firstOrNull { it.contains(holder) }
                ?: throw dependencyError(EdsResponseMarker::class.java)
        // Because resolution waits for the first read of value, the controller is only fetched
        // from the module when the EDS flag actually changed.
        lazy { module.getDependency(holder) as EdsResponseMarker }
    }

    /**
     * Starts from the applied environment, so leaving the screen counts as a server change only
     * after changeServerUrl picks a different one.
     */
    var serverType: ProxyEnvironment = ServerSettings.environment
    var serveChannelsType: ChannelEnvironment

    /**
     * Snapshot from construction, compared with useTestEdsServer on exit; toggling on and back off
     * leaves them equal, so nothing is written.
     */
    private val oldValueUseTestEdsServer = ServerPrefs.useTestEdsServer
    private var useTestEdsServer = oldValueUseTestEdsServer
    private var onServersChanges: Boolean = false

    init {
        // valueOf throws IllegalArgumentException if the stored name matches no ChannelEnvironment
        // constant.
        serveChannelsType = ChannelEnvironment.valueOf(ServerPrefs.getChannelServerTypeForFrontController2())
    }


    fun changeServerUrl(url: ProxyEnvironment) {
        serverType = url
    }

    /**
     * The EDS flag is applied first, and any existing end user is finalized and dropped so it is
     * not reused after the switch; then either the asynchronous server change starts or the screen
     * closes at once.
     */
    override fun onNavigationIconClick() {
        if (oldValueUseTestEdsServer != useTestEdsServer) {
            ServerPrefs.useTestEdsServer = useTestEdsServer
            // The cast throws ClassCastException if the resolved controller is not an
            // EndUserManager.
            val edsController = this.edsController.value as EndUserManager
            val endUser = edsController.endUser
            if (endUser != null) {
                endUser.Finalize()
                edsController.endUser = null
            }
        }
        if (serverType != ServerSettings.environment) {
            changeServer()
        } else {
            closeScreenData.value = Unit
        }
    }

    private fun changeServer() {
        // Kept so the error callback can restore it, since the new channel is written before the
        // logout chain runs.
        val previousChannel = ServerPrefs.channelServer
        ServerPrefs.channelServer = getChannel(this.serverType).name

        progress(true)
        // The logout must finish before the maintenance task starts; adding the subscription to
        // compositeDisposable ties its lifetime to this view model.
        compositeDisposable +=
                logoutCompletable()
                        .andThen(Completable.fromAction(MaintenanceTask(4)))
                        .ioToMain()
                        .subscribe({ changeServerAction() }, { throwable ->
                            ServerPrefs.channelServer = previousChannel
                            changeServerErrorHandler(throwable)
                        })
    }


    /**
     * Maps an environment to a channel: TEST gives TEST, any AutoTestsEnvironment keeps the stored
     * channel name, and everything else, for example RELEASE or BETA, gives REAL.
     */
    private fun getChannel(type: ProxyEnvironment): ChannelEnvironment {
        return when (type) {
            TestEnvironment.TEST -> ChannelEnvironment.TEST
            is AutoTestsEnvironment -> ChannelEnvironment.valueOf(ServerPrefs.getChannelServerTypeForFrontController2())
            else -> ChannelEnvironment.REAL
        }
    }

    private fun changeServerErrorHandler(t: Throwable) {
        LoggerFactory.getInstance().e(t)

        progress(false)
        errorManager.parseError(t)
    }

    /**
     * Runs only after logout and the maintenance task succeed; resetting the session and clearing
     * biometric data keeps no user state from the old server, and the network clients are rebuilt
     * before closeScreenData closes the screen.
     */
    private fun changeServerAction() {
        progress(false)
        ServerPrefs.applyServerUrl(serverType)
        ServerPrefs.channelServer = getChannel(serverType).name
        (SessionDataProvider.getInstance() as SessionStateStore).setState(AuthLevel.NO_AUTH)
        BiometricApi.createBiometricApi().clearUserRelatedData()
        resetNetwork()

        closeScreenData.value = Unit
    }

    /**
     * Rebuilds the network clients from current preferences: sets the SSL socket factory on the
     * default configuration, creates a NetworkApi from the configuration resolved through DI,
     * installs a confirm configuration with an extra outgoing interceptor and tells the Flutter
     * engine to reset its network API.
     */
    private fun resetNetwork() {
        NetworkDefaults.DEFAULT_CONFIGURATION.setSslSocketFactory(AuthNetworkHolder.getNetworkConfig(true))
        val configurationHolder = TypeHolder(NetworkConfiguration::class, null)
        val configurationModule = DI.modules.firstOrNull { it.contains(configurationHolder) }
                ?: throw dependencyError(NetworkConfiguration::class.java)
        // Declared lazy, but passing it to the NetworkApi constructor below reads it straight
        // away.
        val networkConfiguration: NetworkConfiguration by lazy {
            configurationModule.getDependency(configurationHolder) as NetworkConfiguration
        }
        j0.a = NetworkApi(networkConfiguration)
        val confirmConfiguration = i4.a()
        confirmConfiguration.addExtraOutInterceptor(NetworkLambdas(10))
        ConfirmFrontController.setConfiguration(confirmConfiguration)

        P24FlutterEngine.sendEvent(HostEvent.resetNetworkApi)
        if (oldValueUseTestEdsServer != useTestEdsServer) {
            ServerPrefs.useTestEdsServer = useTestEdsServer
            val edsController = this.edsController.value as EndUserManager
            val endUser = edsController.endUser
            if (endUser != null) {
                endUser.Finalize()
                edsController.endUser = null
            }
        }
        // With onServersChanges set, a second logout chain runs and resetNetworkAction leaves
        // through the base navigation handler.
        if (onServersChanges) {
            progress(true)
            compositeDisposable +=
                    logoutCompletable()
                            .andThen(Completable.fromAction(MaintenanceTask(4)))
                            .ioToMain()
                            .subscribe({ resetNetworkAction() }, { throwable -> resetNetworkErrorHandler(throwable) })
        }
    }

    private fun logoutCompletable(): Completable {
        // Returns an already completed Completable when w4.b accepts the current session state,
        // otherwise the logout from the document store cast to LogoutRepository.
        return if (w4.b((SessionDataProvider.getInstance() as SessionStateStore).getState())) {
            Completable.complete()
        } else {
            (ServiceLocator.getDocumentStore() as LogoutRepository).logout()
        }
    }

    private fun resetNetworkErrorHandler(throwable: Throwable) {
        throwable.printStackTrace()
        progress(false)
        errorManager.parseError(throwable)
    }

    /**
     * Unlike changeServerAction, this writes the channel from serveChannelsType rather than
     * getChannel and leaves through super.onNavigationIconClick instead of closeScreenData.
     */
    private fun resetNetworkAction() {
        progress(false)
        ServerPrefs.applyServerUrl(serverType)
        ServerPrefs.channelServer = serveChannelsType.name
        (SessionDataProvider.getInstance() as SessionStateStore).setState(AuthLevel.NO_AUTH)
        BiometricApi.createBiometricApi().clearUserRelatedData()
        super.onNavigationIconClick()
    }

    fun getUseTestEdsServer(): Boolean {
        return useTestEdsServer
    }

    /**
     * Only records the choice; it is written to ServerPrefs when the user leaves the screen.
     */
    fun changeEdsServer(useTestEdsServer: Boolean) {
        this.useTestEdsServer = useTestEdsServer
    }

    fun setUseTestEdsServer(use: Boolean) {
        this.useTestEdsServer = use
    }

    /**
     * Persists the preference and updates the default socket factory, then rebuilds every network
     * client through resetNetwork.
     */
    fun setSslOn(b: Boolean) {
        ServerPrefs.setSslOn(b)
        NetworkDefaults.DEFAULT_CONFIGURATION.setSslSocketFactory(AuthNetworkHolder.getNetworkConfig(false))

        resetNetwork()
    }

    /**
     * Persists the flag, then rebuilds the network clients so the new clients are created after it
     * is stored.
     */
    fun setUseExpiredCertificate(checked: Boolean) {
        ServerPrefs.useExpiredCertificate = checked
        resetNetwork()
    }

}
