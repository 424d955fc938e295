/*
 * Bootstraps the process as its Application: before the base context is attached it hands the
 * context to CoreApplication, caches a language and, on VMs older than API 21, installs MultiDex.
 * onCreate then starts the native and coroutine detector monitoring, initializes DI from ten
 * modules, builds each feature's navigation stack and puts every command of every stack into
 * NavigationCache.pendingResults keyed by destination. After that it wires the network layer,
 * permission relay, theme and language streams, session state and lifecycle trackers, and finally
 * wraps the default uncaught exception handler. The order matters: DI.init has to run before the
 * NetworkConfiguration lookup, and ApplicationP24 is attached only after the NetworkApi exists.
 * Detector scores come back through onFridaRisk, which runs StartupAction kind 0 at most once per
 * process, and servicesNavAction turns a numeric id into the screen action used by many stack
 * entries.
 */
package ua.renlalix.ap24v6

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.google.android.gms.internal.mlkit_vision_common.g4
import com.google.android.gms.internal.mlkit_vision_common.i4
import com.google.android.gms.internal.mlkit_vision_text_common.g0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import java.io.File
import kotlinx.coroutines.launch
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.actualization.ActualizationNavigation
import ua.renlalix.ap24v6.actualization.DocumentsUpdate
import ua.renlalix.ap24v6.actualization.limcode.LimcodeErrorFragment
import ua.renlalix.ap24v6.channels.MaintenanceTask
import ua.renlalix.ap24v6.channels.push.PushCallbackAdapter
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchange
import ua.renlalix.ap24v6.currencyexchange.ExchangeCalculationFragment
import ua.renlalix.ap24v6.currencyexchange.ExchangeNavigation
import ua.renlalix.ap24v6.currencyexchange.main.CurrencyExchangeFragment
import ua.renlalix.ap24v6.gpay.AddCardToGpayFragment
import ua.renlalix.ap24v6.gpay.GooglePayManager
import ua.renlalix.ap24v6.gpay.StartAddCardNav
import ua.renlalix.ap24v6.main.ActivityLifecycleTracker as MainActivityTracker
import ua.renlalix.ap24v6.navigation.common.ConfirmNav
import ua.renlalix.ap24v6.network.AuthNetworkHolder
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.ap24v6.network.NetworkLambdas
import ua.renlalix.ap24v6.permission.PermissionRelay
import ua.renlalix.ap24v6.reauth.frida_detector.FridaDetectorHolder
import ua.renlalix.ap24v6.reauth.frida_detector.FridaDetectorNative
import ua.renlalix.ap24v6.reauth.frida_detector.FridaMonitorLoop
import ua.renlalix.ap24v6.repositories.RepositoryCallback
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.servicenavigation.Biplan
import ua.renlalix.ap24v6.servicenavigation.CardSetting
import ua.renlalix.ap24v6.servicenavigation.Channel
import ua.renlalix.ap24v6.actualization.ActualizationNavigation as ChannelsNavigation
import ua.renlalix.ap24v6.servicenavigation.FunctionalKey
import ua.renlalix.ap24v6.servicenavigation.HomeCreditContract
import ua.renlalix.ap24v6.actualization.ActualizationNavigation as HomeCreditNavigation
import ua.renlalix.ap24v6.servicenavigation.HomeServicesList
import ua.renlalix.ap24v6.servicenavigation.HomeServicesNavigation
import ua.renlalix.ap24v6.servicenavigation.NumismaticsNavigation
import ua.renlalix.ap24v6.actualization.ActualizationNavigation as NumismaticsNavigationStack
import ua.renlalix.ap24v6.servicenavigation.RemoteIdentification
import ua.renlalix.ap24v6.servicenavigation.ServiceNavigationAction2 as ServiceNavigationHandler
import ua.renlalix.ap24v6.servicenavigation.ServicesNavAction
import ua.renlalix.ap24v6.services.achievements.AchievementDetailDialog
import ua.renlalix.ap24v6.services.achievements.AchievementInfoDialog
import ua.renlalix.ap24v6.services.achievements.AchievementsFragment
import ua.renlalix.ap24v6.services.achievements.registration.AchievementsRegistrationFragment
import ua.renlalix.ap24v6.services.administration.AdministrationFragment
import ua.renlalix.ap24v6.services.administration.Administrator
import ua.renlalix.ap24v6.services.administration.DeepLinkGenerateFragment
import ua.renlalix.ap24v6.services.administration.InAppReviewAdminFragment
import ua.renlalix.ap24v6.services.archive.ArchiveNav
import ua.renlalix.ap24v6.services.cardsetting.CardSettingNavigator
import ua.renlalix.ap24v6.services.cardsetting.NBULimit
import ua.renlalix.ap24v6.services.cardsetting.countryblock.ui.countryviewitem.CountrySearchFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitForMoreCardsFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitNav
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResultFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitWithoutCardsFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.AdditionalInfoFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.CreditLimitDocumentFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto.AdditionalAutoFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.pdf.CreditLimitPdfFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.pdf.CreditLimitSignatureChoiceFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.travel.AdditionalTravelFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo.AdditionalInfoOkpoExtendedFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo.AdditionalInfoOkpoExtendedResultFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo.AdditionalInfoOkpoFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.decrease.DecreaseLimitFragment
import ua.renlalix.ap24v6.services.change_login.ChangeLogin
import ua.renlalix.ap24v6.services.change_login.ChangeLoginActionHandler
import ua.renlalix.ap24v6.services.change_login.ChangeLoginNewLoginFragment
import ua.renlalix.ap24v6.services.change_login.ChangeLoginOldLoginFragment
import ua.renlalix.ap24v6.services.change_login.ChangeLoginResultFragment
import ua.renlalix.ap24v6.services.change_password.ChangePassword
import ua.renlalix.ap24v6.services.change_password.ChangePasswordNavigation
import ua.renlalix.ap24v6.services.change_password.ChangePasswordResultFragment
import ua.renlalix.ap24v6.services.eds.EdsInfoDialog
import ua.renlalix.ap24v6.services.eds.EdsInfoErrorFragment
import ua.renlalix.ap24v6.services.eds.EdsInfoFragment
import ua.renlalix.ap24v6.services.eds.EdsNav
import ua.renlalix.ap24v6.services.eds.create_password.CreateEdsPasswordFragment
import ua.renlalix.ap24v6.services.eds.enter_password.EdsEnterPasswordFragment
import ua.renlalix.ap24v6.services.envelope.EnvelopeShareNavigation
import ua.renlalix.ap24v6.services.ext_auth.ExtAppFragment
import ua.renlalix.ap24v6.services.ext_auth.ExtAppNav
import ua.renlalix.ap24v6.services.facepay.camera.FacePayCameraFragment
import ua.renlalix.ap24v6.services.facepay.greeting.FacePay
import ua.renlalix.ap24v6.services.facepay.greeting.FacePayGreetingFragment
import ua.renlalix.ap24v6.services.facepay.markets.FacePayMarketsFragment
import ua.renlalix.ap24v6.services.facepay.settings.FacePaySettingsFragment
import ua.renlalix.ap24v6.services.flutter_navigation.CashCredit
import ua.renlalix.ap24v6.services.flutter_navigation.CashCreditOrder
import ua.renlalix.ap24v6.services.flutter_navigation.CashCreditPay
import ua.renlalix.ap24v6.services.flutter_navigation.DiiaCardNavigation
import ua.renlalix.ap24v6.services.flutter_navigation.Envelope
import ua.renlalix.ap24v6.services.flutter_navigation.HelpCardNavKey
import ua.renlalix.ap24v6.services.flutter_navigation.MadeUaCardNavigation
import ua.renlalix.ap24v6.services.flutter_navigation.MyCredits
import ua.renlalix.ap24v6.services.flutter_navigation.OpenCardNavKey
import ua.renlalix.ap24v6.services.flutter_navigation.Pfm
import ua.renlalix.ap24v6.services.flutter_navigation.RebuildCardNavKey
import ua.renlalix.ap24v6.services.flutter_navigation.TicketsBusNavKey
import ua.renlalix.ap24v6.services.home.maintenance.MaintenanceFullScreenFragment
import ua.renlalix.ap24v6.services.home.maintenance.MaintenanceModalScreenFragment
import ua.renlalix.ap24v6.services.home.maintenance.MaintenanceNavKeys
import ua.renlalix.ap24v6.services.home.remoteidentification.greeting.RegistrationGreetingFragment
import ua.renlalix.ap24v6.services.main_navigation.Main
import ua.renlalix.ap24v6.services.main_navigation.MainNavigationStack
import ua.renlalix.ap24v6.services.miraitowa.AchievementsNav
import ua.renlalix.ap24v6.services.mobipay.ActionDispatcher
import ua.renlalix.ap24v6.services.mobipay.MobiPayDetailFragment
import ua.renlalix.ap24v6.services.mobipay.MobiPayFragment
import ua.renlalix.ap24v6.services.mobipay.Mobipay
import ua.renlalix.ap24v6.services.mobipay.MobipayNavigationHost
import ua.renlalix.ap24v6.services.mobipay.MobipayNavigationStack
import ua.renlalix.ap24v6.services.mobipay.PaymentBundleFragment
import ua.renlalix.ap24v6.services.mobipay.PaymentResultNavigation
import ua.renlalix.ap24v6.services.parking.ParkingNav
import ua.renlalix.ap24v6.services.parking.ParkingCalendarNavigation as ParkingNavigationStack
import ua.renlalix.ap24v6.services.parking.archive.ArchiveParkingFragment
import ua.renlalix.ap24v6.services.parking.archive.ParkingArchiveDetailFragment
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmFragment
import ua.renlalix.ap24v6.services.parking.main.buy.ParkingBuyBottomFragment
import ua.renlalix.ap24v6.services.parking.main.ui.EditCarFragment
import ua.renlalix.ap24v6.services.parking.main.zone.ParkingZoneFragment
import ua.renlalix.ap24v6.services.parking.subs.ParkingSubsFragment
import ua.renlalix.ap24v6.services.scanner.QrScannerFragment
import ua.renlalix.ap24v6.services.scanner.Scanner
import ua.renlalix.ap24v6.services.scanner.ZxingScannerFragment
import ua.renlalix.ap24v6.services.serviceslist.InviteToPbFragment
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.ConfirmResultNavigation
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.RetryFragment
import ua.renlalix.ap24v6.services.shake_to_offer.ShakeToOffer
import ua.renlalix.ap24v6.services.shake_to_offer.list_offers.ListOffersFragment
import ua.renlalix.ap24v6.services.shake_to_offer.malls.MallsFragment
import ua.renlalix.ap24v6.services.shake_to_offer.malls_map.MallsMapFragment
import ua.renlalix.ap24v6.services.shake_to_offer.offer.OfferFragment
import ua.renlalix.ap24v6.services.templates.TemplateNav
import ua.renlalix.ap24v6.services.templates.TemplatesFragment
import ua.renlalix.ap24v6.services.templates.edit_template.EditTemplateFragment
import ua.renlalix.ap24v6.services.tickets_to_web.TicketsActionDispatcher
import ua.renlalix.ap24v6.services.tickets_to_web.TicketsToWeb
import ua.renlalix.ap24v6.services.timesheet.TimesheetFragment
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchiveFragment
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveDetailedFragment
import ua.renlalix.ap24v6.services.train.archive_ticket.TrainTicketsArchiveTicketPagerFragment
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailFragment
import ua.renlalix.ap24v6.services.train.forecast.TrainTicketsForecastFragment
import ua.renlalix.ap24v6.services.train.passenger.TrainTicketsPassengerFragment
import ua.renlalix.ap24v6.services.train.passenger.services.PassengerServicesFragment
import ua.renlalix.ap24v6.services.train.payment.TrainTicketsPaymentFragment
import ua.renlalix.ap24v6.services.train.route.TrainTicketRouteFragment
import ua.renlalix.ap24v6.services.train.search.TrainTicketsSearchFragment
import ua.renlalix.ap24v6.services.train.trainseatchoose.TrainSeatChooseFragment
import ua.renlalix.ap24v6.services.train.train_navigation.Train
import ua.renlalix.ap24v6.services.transfer.Card_Sharing
import ua.renlalix.ap24v6.services.transfer.LockCardInfoModal
import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.ap24v6.services.transfer.P2pCancelledFragment
import ua.renlalix.ap24v6.services.transfer.P2pDetailFragment
import ua.renlalix.ap24v6.services.transfer.P2pFragment
import ua.renlalix.ap24v6.services.transfer.PaymentSetting
import ua.renlalix.ap24v6.services.transfer.TransfersSwift
import ua.renlalix.ap24v6.services.transfer.card_refill.CardRefillFragment
import ua.renlalix.ap24v6.services.transfer.card_refill.CardRefillNav
import ua.renlalix.ap24v6.services.transfer.card_sharing.CardSharingFragment
import ua.renlalix.ap24v6.services.transfer.card_sharing.SendParamsService
import ua.renlalix.ap24v6.services.transfer.fio_info.FioInfoModalFragment
import ua.renlalix.ap24v6.services.transfer.multybank.P2mNameRequiredFragment
import ua.renlalix.ap24v6.services.transfer.multybank.P2mSelectBankFragment
import ua.renlalix.ap24v6.services.transfer.password_restore.ConfirmErrorScreens
import ua.renlalix.ap24v6.services.transfer.password_restore.NeedPasswordRestoreFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactPermissionFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactPermissionPromptFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.HowItWorkFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.P2mLicenceDialog
import ua.renlalix.ap24v6.services.transfer.phone_transfer.enable_service.EnableServiceFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.enable_service.EnableServiceResultFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.invate.InviteEnableP2pFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.invate.InvitePrivatFragment
import ua.renlalix.ap24v6.services.transfer.settings.PaymentSettings
import ua.renlalix.ap24v6.services.transfer.settings.PaymentsSettingsConsumer
import ua.renlalix.ap24v6.services.transfer.settings.PaymentsSettingsFragment
import ua.renlalix.ap24v6.services.transfer.settings.SettingsLambdaDispatcher
import ua.renlalix.ap24v6.services.transfer.unknown_status.CheckPaymentInArchiveFragment
import ua.renlalix.ap24v6.services.transfer.unknown_status.DuplicateModalFragment
import ua.renlalix.ap24v6.services.transfer.unknown_status.ShouldRepeatPaymentFragment
import ua.renlalix.ap24v6.services.transfer.unknown_status.UnknownPaymentStatusFragment
import ua.renlalix.ap24v6.services.userinfo.UserInfoNavigation
import ua.renlalix.ap24v6.services.userinfo.UserSettings
import ua.renlalix.ap24v6.services.userinfo.voicebiometrics.VoiceBiometrics
import ua.renlalix.ap24v6.services.wallet_add_card.internetcard.AddCardsNav
import ua.renlalix.ap24v6.services.wallet_add_card.otherbank.WalletAddOtherBankCardFragment
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.ap24v6.slot_for_cash.SlotForCashNavigation
import ua.renlalix.ap24v6.slot_for_cash.SlotForCashNavigationStack
import ua.renlalix.ap24v6.storage.database.AppDatabaseHolder
import ua.renlalix.ap24v6.utils.DefaultScreenCallback
import ua.renlalix.ap24v6.v5.sendqr.SendQrFragment
import ua.renlalix.ap24v6.v5.sendqr.SendQrNavKey
import ua.renlalix.ap24v6.wallet.Wallet
import ua.renlalix.ap24v6.wallet.WalletFragment
import ua.renlalix.ap24v6.wallet.groups.WalletGroupFragment
import ua.renlalix.auth.AuthApplication
import ua.renlalix.confirm.shared.ConfirmFrontController
import ua.renlalix.confirmcore.shared.create
import ua.renlalix.confirmcore.shared.logException
import ua.renlalix.confirmcore.face_on.FaceOn
import ua.renlalix.confirmcore.face_on.camera_permission.FaceOnCameraPermissionFragment
import ua.renlalix.confirmcore.face_on.home.FaceOnHomeFragment
import ua.renlalix.confirmcore.face_on.old_version.FaceOnOldVersionFragment
import ua.renlalix.confirmcore.face_on.pdf.FaceOnPdfFragment
import ua.renlalix.confirmcore.face_on.rekognition.FaceOnRekognitionFragment
import ua.renlalix.confirmcore.face_on.result.FaceOnResultFragment
import ua.renlalix.core.DI
import ua.renlalix.core.Module
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.base.TransitionType
import ua.renlalix.core.dependencyError
import ua.renlalix.core.navigation.NavigationCache
import ua.renlalix.core.navigation.NavigationCommand2
import ua.renlalix.core.navigation.NavigationStack
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.NetworkConfiguration
import ua.renlalix.core.network.defaults.NetworkDefaults
import ua.renlalix.core.utils.ImageFileUtils
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.p24core.cards.ui.CardListFragment
import ua.renlalix.p24core.sessiondata.AuthStateEmitter
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionPrefs
import ua.renlalix.p24core.sessiondata.SessionStateStore
import ua.renlalix.p24core.settingsdata.AppSettings
import ua.renlalix.p24core.utils.AppLanguageUtil
import ua.renlalix.p24core.utils.AppThemeManager
import ua.renlalix.p24core.utils.SessionSettings
import ua.renlalix.permissioncontroller.PermissionController
import ua.renlalix.permissioncontroller.PermissionControllerInit
import ua.renlalix.permissioncontroller.PermissionGroup
import unnamed.ActivityLifecycleTracker
import unnamed.CardInfo
import unnamed.CommandNavigationStack as CardInfoNavigation
import unnamed.LambdaDispatcher
import unnamed.MapNav
import unnamed.FlowNavigation as MapNavigation
import unnamed.NavigationActionHandler
import unnamed.FlowNavigationStack as UserProfileNavigation
import unnamed.UserProfileServiceNavKey

/**
 * The class is open, but attachBaseContext and onCreate are final, so a subclass can add members
 * yet cannot reorder or replace the startup sequence below.
 */
open class App : Application() {

    @JvmField
    var initialized: Boolean = false

    /** Set once the first view model of this process has started the exchange rate refresh. */
    var isStartupRefreshDone: Boolean = false

    /**
     * Assigned as the first step of onCreate from this App; because it is lateinit, reading it
     * before onCreate has run throws UninitializedPropertyAccessException instead of returning
     * null.
     */
    lateinit var startupController: AppLifecycleTracker
    /**
     * Kotlin lazy with the default synchronized mode, so the object is built once, on the first
     * read of value; onCreate does that read and casts the result to ActivityLifecycleTracker, so
     * an initializer that produced another type would stop startup with ClassCastException.
     */
    val lazyHelper = lazy(aws.smithy.kotlin.runtime.http.operation.v(13))
    /**
     * Built together with the App and registered in onCreate before the lazily built tracker, so
     * it sits earlier in the list of activity lifecycle callbacks, which Application calls in
     * registration order.
     */
    val activityTracker = MainActivityTracker()

    /**
     * Runs before onCreate, when only the base context exists; CoreApplication receives that
     * context and the language cache is filled before super.attachBaseContext, so both are in
     * place before any later startup step in this class reads them.
     */
    public final override fun attachBaseContext(context: Context) {
        CoreApplication.getInstance().attachContext(context)

        // The device language is detected only while the cached value is empty; any value already
        // cached is left unchanged, so this step never overrides an existing setting.
        if (AppSettings.cashedLanguage.isEmpty()) {
            AppSettings.cashedLanguage = AppLanguageUtil.detectDeviceLanguage()
        }

        // super.attachBaseContext sets the base that getApplicationInfo delegates to, which is why
        // the MultiDex steps can only follow this call.
        super.attachBaseContext(context)

        // Logged on every start, including on API 21 and later, where the method returns right
        // after the next log line and never reaches "install done".
        Log.i("MultiDex", "Installing application")
        // On a VM with built-in multidex support (ART, API 21+) nothing is patched. The early return also skips
        // the "install done" log.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
            return
        }

        // Covers both getApplicationInfo and MultiDex.install; apart from the getApplicationInfo
        // failure handled inside, any Exception here ends up as a RuntimeException that aborts the
        // process start.
        try {
            // A RuntimeException from getApplicationInfo is treated as a test context: it is
            // logged as a warning and turned into null instead of failing startup.
            val applicationInfo: ApplicationInfo? = try {
                getApplicationInfo()
            } catch (e: RuntimeException) {
                Log.w(
                    "MultiDex",
                    "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                    e
                )
                null
            }

            // With no ApplicationInfo the patching is skipped and, as on the API 21+ path,
            // "install done" is not logged.
            if (applicationInfo == null) {
                Log.i(
                    "MultiDex",
                    "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                )
                return
            }
            // MultiDex.install reads the APK path and the app data directory from
            // ApplicationInfo.
            MultiDex.install(this)
        } catch (e: Exception) {
            // The cause is logged with its stack trace here because the RuntimeException thrown
            // next is built from the message text only and carries no cause.
            Log.e("MultiDex", "MultiDex installation failure", e)
            throw RuntimeException("MultiDex installation failed (" + e.message + ").")
        }

        // Reached only on VMs below API 21 after MultiDex.install has returned normally.
        Log.i("MultiDex", "install done")
    }

    /**
     * Every step runs on the main thread in the written order; later steps read singletons set by
     * earlier ones, such as DI.modules, the NetworkApi and the theme resource id.
     */
    public final override fun onCreate() {
        super.onCreate()
        // Built right after super.onCreate and before the detector monitoring starts, which is the
        // earliest point the lateinit field can be read.
        startupController = AppLifecycleTracker(this)

        // The native monitoring starts before DI, the navigation stacks or the network layer are
        // set up; its first two arguments, 12 and 20, are the same values the Kotlin loop below
        // ends up with as startDelayMs and intervalMs.
        FridaDetectorNative.startMonitoring(12, 20, 0)

        // maxOf keeps the delay at no less than 10: maxOf(10, 12) gives 12, and a value of 8 in
        // place of 12 would still give 10.
        val startDelayMs = maxOf(10, 12)
        // The interval never falls below the delay: maxOf(12, 20) gives 20, whereas a delay of 25
        // would make the interval 25 as well.
        val intervalMs = maxOf(startDelayMs, 20)

        // SupervisorJob keeps one failing child from cancelling the whole scope, and
        // Dispatchers.Default runs the loop on the shared background pool instead of the main
        // thread; the scope is held in no field, so nothing in this class ever cancels it.
        val fridaScope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Default)
        // FridaMonitorLoop is handed the very scope it is launched in, together with the 12 ms
        // delay and the 20 ms interval computed above.
        fridaScope.launch { FridaMonitorLoop(fridaScope, startDelayMs, intervalMs).run() }

        // Every result of the native and the Java checks (score, "native"/"java") comes here on the
        // main thread.
        FridaDetectorHolder.detectorFactory = { risk: Any?, source: Any? ->
            onFridaRisk(risk as Int, source as String)
        }

        registerActivityLifecycleCallbacks(activityTracker)
        // The companion instance is assigned only after super.onCreate, the startup controller,
        // the detector monitoring and the first lifecycle tracker, but before DI.init; getInstance
        // and getAppContext throw UninitializedPropertyAccessException if anything calls them
        // earlier.
        instance = this

        // The ten modules are taken from BindingMapperHolder.mapper first to tenth and keep that
        // order in the list DI.init receives, which matters below because the NetworkConfiguration
        // lookup picks the first module in DI.modules that contains it.
        val origin = BindingMapperHolder.mapper
        val modules = arrayOf<Module>(
            origin.firstModule(),
            origin.secondModule(),
            origin.thirdModule(),
            origin.fourthModule(),
            origin.fifthModule(),
            origin.sixthModule(),
            origin.seventhModule(),
            origin.eighthModule(),
            origin.ninthModule(),
            origin.tenthModule()
        )
        // DI is initialized here because the NetworkConfiguration lookup later in onCreate
        // searches DI.modules and throws dependencyError when no module contains that type.
        DI.init(listOf(*modules))

        // Each stack is built from an array of commands, each pairing a destination key with a
        // fragment class, a handler object or a route string; P2p.process here, Mobipay.process
        // and PaymentResultNavigation.home all lead to PaymentBundleFragment under different keys,
        // and P2p.showMedia is the only entry that passes TransitionType.MODAL explicitly.
        val p2pStack = ParkingNavigationStack(
            arrayOf<NavigationCommand2>(
                g0.b(P2p.home, P2pFragment::class),
                g0.b(P2p.forecast, P2pDetailFragment::class),
                g0.b(P2p.process, PaymentBundleFragment::class),
                g0.b(P2p.allT, TemplatesFragment::class),
                g0.b(P2p.contacts, ContactsFragment::class),
                g0.b(P2p.enable_p2p_by_phone, EnableServiceFragment::class),
                g0.b(P2p.invite_to_privat, InvitePrivatFragment::class),
                g0.b(P2p.invite_enable_p2p_mode, InviteEnableP2pFragment::class),
                g0.b(P2p.contacts_permission, ContactPermissionPromptFragment::class),
                g0.b(P2p.permission, ContactPermissionFragment::class),
                g0.b(PaymentSetting.payment_setting, PaymentsSettingsFragment::class),
                g0.b(P2p.licence_modal, P2mLicenceDialog::class),
                g0.b(P2p.p2m_how_it_work, HowItWorkFragment::class),
                g0.b(P2p.p2m_select_bank, P2mSelectBankFragment::class),
                g0.b(P2p.p2m_name_required, P2mNameRequiredFragment::class),
                g0.b(P2p.check_payment_in_archive, CheckPaymentInArchiveFragment::class),
                g0.b(P2p.unknown_payment_status, UnknownPaymentStatusFragment::class),
                g0.b(P2p.should_repeat_payment, ShouldRepeatPaymentFragment::class),
                g0.b(P2p.dublicate_modal, DuplicateModalFragment::class),
                g0.b(P2p.p2p_canceled, P2pCancelledFragment::class),
                g4.a(P2p.addMedia, "envelope.addMedia"),
                g0.a(P2p.showMedia, LambdaDispatcher(21, "envelope.showMedia", TransitionType.MODAL)),
                g0.a(Card_Sharing.home, TicketsActionDispatcher(13)),
                g0.b(P2p.card_sharing, CardSharingFragment::class),
                g0.b(P2p.lock_card_info_modal, LockCardInfoModal::class),
                g0.b(P2p.fio_info, FioInfoModalFragment::class)
            )
        )
        // Only some stacks are passed to g0.c; the others, such as userProfileStack, openCardStack
        // or parkingStack, are not, yet the commands of all of them still reach
        // NavigationCache.pendingResults through the indexing loop that ends the stack setup.
        g0.c(p2pStack)

        // One handler, ChangeLoginActionHandler(27) for one_click, sits next to three fragment
        // screens; the same handler class is built elsewhere in this method with 4, 16 and 17 to
        // 24.
        val mobipayStack = MobipayNavigationStack(
            arrayOf<NavigationCommand2>(
                g0.b(Mobipay.home, MobiPayFragment::class),
                g0.b(Mobipay.forecast, MobiPayDetailFragment::class),
                g0.b(Mobipay.process, PaymentBundleFragment::class),
                g0.a(Mobipay.one_click, ChangeLoginActionHandler(27))
            )
        )
        g0.c(mobipayStack)

        // PaymentsSettingsFragment is reachable both here under PaymentSettings.home and in the
        // P2p stack under PaymentSetting.payment_setting; the two keys come from two different
        // classes in different packages.
        val paymentSettingsStack = ParkingNavigationStack(
            arrayOf<NavigationCommand2>(
                g0.b(PaymentSettings.home, PaymentsSettingsFragment::class),
                g0.b(PaymentSettings.result, EnableServiceResultFragment::class)
            )
        )
        g0.c(paymentSettingsStack)

        val changeLoginStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g0.b(ChangeLogin.home, ChangeLoginOldLoginFragment::class),
                g0.b(ChangeLogin.new_login_screen, ChangeLoginNewLoginFragment::class),
                g0.b(ChangeLogin.result_screen, ChangeLoginResultFragment::class)
            )
        )
        g0.c(changeLoginStack)

        // ChangePassword.home is served by ChangeLoginActionHandler(4) rather than a fragment
        // class; only the result screen is registered as a fragment.
        val changePasswordStack = ChangePasswordNavigation(
            arrayOf<NavigationCommand2>(
                g0.b(ChangePassword.result, ChangePasswordResultFragment::class),
                g0.a(ChangePassword.home, ChangeLoginActionHandler(4))
            )
        )
        g0.c(changePasswordStack)

        val helpCardStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g0.a(HelpCardNavKey.home, ChangeLoginActionHandler(18))
            )
        )
        g0.c(helpCardStack)

        // MadeUaCardNavigation.onboarding is given the route string "madeua_card.onboarding",
        // while home, like HelpCardNavKey.home above, goes through a ChangeLoginActionHandler.
        val madeUaCardStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g0.a(MadeUaCardNavigation.home, ChangeLoginActionHandler(19)),
                g4.a(MadeUaCardNavigation.onboarding, "madeua_card.onboarding")
            )
        )
        g0.c(madeUaCardStack)

        // NavigationActionHandler is built with 3 here, with 5 for the user profile and with 0, 1
        // and 2 in the card info stack, so each of these numbers appears once.
        val mapStack = MapNavigation(arrayOf<NavigationCommand2>(g0.a(MapNav.map, NavigationActionHandler(3))))
        g0.c(mapStack)

        // This stack, like rebuildCardStack below, is never passed to g0.c; its single command is
        // registered only through the indexing loop at the end of the stack setup.
        val userProfileStack = UserProfileNavigation(
            arrayOf<NavigationCommand2>(g0.a(UserProfileServiceNavKey.home, NavigationActionHandler(5)))
        )

        val rebuildCardStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g0.a(RebuildCardNavKey.home, ChangeLoginActionHandler(20))
            )
        )

        // The two entries use different builders, g4.b for home with ActionDispatcher(29) and g0.a
        // for archive_plane with TicketsActionDispatcher(0); both builders take a key and a
        // handler object in this method.
        val ticketsToWebStack = ParkingNavigationStack(
            arrayOf<NavigationCommand2>(
                g4.b(TicketsToWeb.home, ActionDispatcher(29)),
                g0.a(TicketsToWeb.archive_plane, TicketsActionDispatcher(0))
            )
        )
        g0.c(ticketsToWebStack)

        // Eleven train destinations are fragment classes; only Train.home goes through a handler,
        // TicketsActionDispatcher(7).
        val trainStack = ParkingNavigationStack(
            arrayOf<NavigationCommand2>(
                g0.b(Train.archive_main, TrainTicketsArchiveFragment::class),
                g0.b(Train.search, TrainTicketsSearchFragment::class),
                g0.b(Train.choose, TrainSeatChooseFragment::class),
                g0.b(Train.route, TrainTicketRouteFragment::class),
                g0.b(Train.detail, TrainTicketDetailFragment::class),
                g0.b(Train.archive_ticket_pager, TrainTicketsArchiveTicketPagerFragment::class),
                g0.b(Train.archive_detail, TrainTicketsArchiveDetailedFragment::class),
                g0.b(Train.forecast, TrainTicketsForecastFragment::class),
                g0.b(Train.payment, TrainTicketsPaymentFragment::class),
                g0.b(Train.service, PassengerServicesFragment::class),
                g0.b(Train.passenger, TrainTicketsPassengerFragment::class),
                g0.a(Train.home, TicketsActionDispatcher(7))
            )
        )
        g0.c(trainStack)

        // SettingsLambdaDispatcher is constructed with 4 here and with 3, 5, 8, 9, 13 and 14
        // elsewhere in onCreate.
        val voiceBiometricsStack = ParkingNavigationStack(
            arrayOf<NavigationCommand2>(
                g0.a(VoiceBiometrics.home, SettingsLambdaDispatcher(4))
            )
        )

        val openCardStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g4.a(OpenCardNavKey.home, "open_card.home")
            )
        )

        val ticketsBusStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g0.a(TicketsBusNavKey.home, ChangeLoginActionHandler(21)),
                g4.a(TicketsBusNavKey.archive, "tickets_bus.archive")
            )
        )

        // NBULimit.redirect is given a route string, while NBULimit.home goes through
        // ServiceNavigationHandler(19).
        val nbuLimitStack = CardSettingNavigator(
            arrayOf<NavigationCommand2>(
                g4.a(NBULimit.redirect, "Nbu_limit.home"),
                g0.a(NBULimit.home, ServiceNavigationHandler(19))
            )
        )

        val facePayStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g0.b(FacePay.greetings, FacePayGreetingFragment::class),
                g0.b(FacePay.face_pay_camera, FacePayCameraFragment::class),
                g0.b(FacePay.face_pay_settings, FacePaySettingsFragment::class),
                g0.b(FacePay.face_pay_markets, FacePayMarketsFragment::class)
            )
        )
        g0.c(facePayStack)

        // These two stacks are built without a command array; a second set of the same kind
        // (secondExtraStack7, secondExtraStack18, secondExtraParkingStack, secondExtraStack13) is
        // built further down, and all of them are listed in the indexing loop.
        val extraParkingStack = ParkingNavigationStack()
        val extraStack18 = ActualizationNavigation(18)

        val sendParamsStack = ParkingNavigationStack(
            arrayOf<NavigationCommand2>(
                g0.a(SendParamsService.home, TicketsActionDispatcher(17))
            )
        )
        g0.c(sendParamsStack)

        val extraStack13 = ActualizationNavigation(13)

        val envelopeShareStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g4.a(EnvelopeShareNavigation.home, "envelope.invite")
            )
        )

        // CardInfoNavigation is the import alias of CommandNavigationStack; its three entries use
        // NavigationActionHandler 0, 1 and 2.
        val cardInfoStack = CardInfoNavigation(
            arrayOf<NavigationCommand2>(
                g0.a(CardInfo.creditLimit, NavigationActionHandler(0)),
                g0.a(CardInfo.walletGroup, NavigationActionHandler(1)),
                g0.a(CardInfo.refill, NavigationActionHandler(2))
            )
        )
        g0.c(cardInfoStack)

        // All five entries are route strings; Envelope.rules leads to
        // "cards_design.allRequirements", a route outside the envelope prefix the other four
        // share.
        val envelopeStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g4.a(Envelope.open_envelope, "envelope.openHome"),
                g4.a(Envelope.envelope, "envelope.home"),
                g4.a(Envelope.envelope_details, "envelope.details"),
                g4.a(Envelope.envelope_recharge, "envelope.autofill"),
                g4.a(Envelope.rules, "cards_design.allRequirements")
            )
        )

        // Four routes are literal strings equal to their key names, while du_sign takes its route
        // from the key's own deepLink property.
        val documentsUpdateStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g4.a(DocumentsUpdate.du_result, "du_result"),
                g4.a(DocumentsUpdate.du_user_profile, "du_user_profile"),
                g4.a(DocumentsUpdate.du_form, "du_form"),
                g4.a(DocumentsUpdate.du_docs_again, "du_docs_again"),
                g4.a(DocumentsUpdate.du_sign, DocumentsUpdate.du_sign.deepLink)
            )
        )

        // Four add-card destinations use three kinds of target: two route strings, one handler and
        // one fragment class for foreign cards.
        val addCardsStack = ParkingNavigationStack(
            arrayOf<NavigationCommand2>(
                g4.a(AddCardsNav.internet, "internet_card.home"),
                g4.a(AddCardsNav.virtual_card, "virtual_card"),
                g0.a(AddCardsNav.digital_card, SettingsLambdaDispatcher(5)),
                g0.b(AddCardsNav.foreign_card, WalletAddOtherBankCardFragment::class)
            )
        )
        g0.c(addCardsStack)

        // Wallet.add_card is the only wallet entry given a route string, "card_product.home";
        // fop_account and card_settings go through SettingsLambdaDispatcher 13 and 14.
        val walletStack = ParkingNavigationStack(
            arrayOf<NavigationCommand2>(
                g0.b(Wallet.home, WalletFragment::class),
                g4.a(Wallet.add_card, "card_product.home"),
                g0.b(Wallet.group, WalletGroupFragment::class),
                g0.a(Wallet.fop_account, SettingsLambdaDispatcher(13)),
                g0.a(Wallet.card_settings, SettingsLambdaDispatcher(14))
            )
        )
        g0.c(walletStack)

        // Both confirm result destinations are handlers, ActionDispatcher 20 for retry and 21 for
        // home.
        val confirmResultStack = ParkingNavigationStack(
            arrayOf<NavigationCommand2>(
                g0.a(ConfirmResultNavigation.retry, ActionDispatcher(20)),
                g0.a(ConfirmResultNavigation.home, ActionDispatcher(21))
            )
        )
        g0.c(confirmResultStack)

        val sendQrStack = ParkingNavigationStack(
            arrayOf<NavigationCommand2>(
                g0.b(SendQrNavKey.home, SendQrFragment::class)
            )
        )

        val extraStack7 = ActualizationNavigation(7)

        // currency_exchange and rates open the same CurrencyExchangeFragment under two keys; home
        // goes through FunctionDispatcher(16), which is built with 25 and 26 in the confirm stack.
        val currencyExchangeStack = ExchangeNavigation(
            arrayOf<NavigationCommand2>(
                g0.b(CurrencyExchange.exchange_calculation, ExchangeCalculationFragment::class),
                g0.b(CurrencyExchange.currency_exchange, CurrencyExchangeFragment::class),
                g0.b(CurrencyExchange.rates, CurrencyExchangeFragment::class),
                g0.a(CurrencyExchange.home, FunctionDispatcher(16))
            )
        )

        // Two scanner fragments are registered beside Scanner.home, which is a handler,
        // ActionDispatcher(19).
        val scannerStack = ParkingNavigationStack(
            arrayOf<NavigationCommand2>(
                g0.b(Scanner.vision_scanner, QrScannerFragment::class),
                g0.b(Scanner.zxing_scanner, ZxingScannerFragment::class),
                g0.a(Scanner.home, ActionDispatcher(19))
            )
        )
        g0.c(scannerStack)

        // banker uses servicesNavAction(29), which has no case of its own and falls to the else
        // branch, bankir_chat; the other entries use ServiceNavigationHandler ids 0 to 11, each
        // once, and the last four are built with g4.b instead of g0.a.
        val homeServicesStack = HomeServicesNavigation(
            arrayOf<NavigationCommand2>(
                g0.b(HomeServicesList.invite_to_pb, InviteToPbFragment::class),
                g0.a(HomeServicesList.banker, servicesNavAction(29)),
                g0.a(HomeServicesList.concierge, ServiceNavigationHandler(6)),
                g0.a(HomeServicesList.operatorPB, ServiceNavigationHandler(7)),
                g0.a(HomeServicesList.privat24_business, ServiceNavigationHandler(8)),
                g0.a(HomeServicesList.payoneer, ServiceNavigationHandler(9)),
                g0.a(HomeServicesList.transfer_express, ServiceNavigationHandler(10)),
                g0.a(HomeServicesList.collector, ServiceNavigationHandler(11)),
                g0.a(HomeServicesList.branch_que, ServiceNavigationHandler(0)),
                g0.a(HomeServicesList.discount_cards, ServiceNavigationHandler(1)),
                g4.b(HomeServicesList.req_pay, ServiceNavigationHandler(2)),
                g4.b(HomeServicesList.cred_lim, ServiceNavigationHandler(3)),
                g4.b(HomeServicesList.achievements, ServiceNavigationHandler(4)),
                g4.b(HomeServicesList.reg_pay_create, ServiceNavigationHandler(5))
            )
        )

        // Main.home and Main.communications are both handlers, ChangeLoginActionHandler 23 and 24.
        val mainStack = MainNavigationStack(
            arrayOf<NavigationCommand2>(
                g0.a(Main.home, ChangeLoginActionHandler(23)),
                g0.a(Main.communications, ChangeLoginActionHandler(24))
            )
        )

        // The administrator and timesheet screens are fragments, while whats_new goes through
        // SettingsLambdaDispatcher(3); the two administrator tool screens sit in their own stack
        // below.
        val userSettingsStack = UserInfoNavigation(
            arrayOf<NavigationCommand2>(
                g0.b(UserSettings.administrator, AdministrationFragment::class),
                g0.b(UserSettings.timesheet, TimesheetFragment::class),
                g0.a(UserSettings.whats_new, SettingsLambdaDispatcher(3))
            )
        )

        val administratorStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g0.b(Administrator.app_review, InAppReviewAdminFragment::class),
                g0.b(Administrator.deeplink, DeepLinkGenerateFragment::class)
            )
        )

        // Built as MobipayNavigationHost, not MobipayNavigationStack; home opens
        // PaymentBundleFragment again and share_text goes through ActionDispatcher(4).
        val paymentResultStack = MobipayNavigationHost(
            arrayOf<NavigationCommand2>(
                g0.b(PaymentResultNavigation.home, PaymentBundleFragment::class),
                g0.a(PaymentResultNavigation.share_text, ActionDispatcher(4))
            )
        )
        g0.c(paymentResultStack)

        // Two of the four registered classes are dialogs, AchievementInfoDialog and
        // AchievementDetailDialog, added with the same builder as the fragments.
        val achievementsStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g0.b(AchievementsNav.home, AchievementsFragment::class),
                g0.b(AchievementsNav.registration, AchievementsRegistrationFragment::class),
                g0.b(AchievementsNav.info, AchievementInfoDialog::class),
                g0.b(AchievementsNav.detail, AchievementDetailDialog::class)
            )
        )
        g0.c(achievementsStack)

        // The archive entries mix ServiceNavigationHandler 16, 17 and 18 with two route strings;
        // archive_tickets_plane is the one handler built with g4.b.
        val archiveStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g0.a(ArchiveNav.archive_tickets_train, ServiceNavigationHandler(16)),
                g0.a(ArchiveNav.archive_inquiries, ServiceNavigationHandler(17)),
                g4.a(ArchiveNav.archive_swift, "transfers_swift.archive"),
                g4.b(ArchiveNav.archive_tickets_plane, ServiceNavigationHandler(18)),
                g4.a(ArchiveNav.archive_transfers_express, "archive_transfers_express")
            )
        )
        g0.c(archiveStack)

        val templateStack = ParkingNavigationStack(
            arrayOf<NavigationCommand2>(
                g0.b(TemplateNav.edit, EditTemplateFragment::class)
            )
        )
        g0.c(templateStack)

        val cardRefillStack = ParkingNavigationStack(
            arrayOf<NavigationCommand2>(
                g0.b(CardRefillNav.home, CardRefillFragment::class)
            )
        )
        g0.c(cardRefillStack)

        // Fifteen credit limit destinations are fragment classes, doc_sign is a route string and
        // doc_sign_file goes through ServiceNavigationHandler(28).
        val creditLimitStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g0.b(CreditLimitNav.home, CreditLimitFragment::class),
                g0.b(CreditLimitNav.more_cards, CreditLimitForMoreCardsFragment::class),
                g0.b(CreditLimitNav.additional_info, AdditionalInfoFragment::class),
                g0.b(CreditLimitNav.no_cards, CreditLimitWithoutCardsFragment::class),
                g0.b(CreditLimitNav.result, CreditLimitResultFragment::class),
                g0.b(CreditLimitNav.additional_docs, CreditLimitDocumentFragment::class),
                g0.b(CreditLimitNav.additional_car, AdditionalAutoFragment::class),
                g0.b(CreditLimitNav.additional_travel, AdditionalTravelFragment::class),
                g0.b(CreditLimitNav.additional_info_okpo, AdditionalInfoOkpoFragment::class),
                g0.b(CreditLimitNav.pdf, CreditLimitPdfFragment::class),
                g0.b(CreditLimitNav.additional_info_okpo_extended, AdditionalInfoOkpoExtendedFragment::class),
                g0.b(CreditLimitNav.signature, CreditLimitSignatureChoiceFragment::class),
                g0.b(CreditLimitNav.decrease, DecreaseLimitFragment::class),
                g0.b(CreditLimitNav.additional_info_okpo_extended_result, AdditionalInfoOkpoExtendedResultFragment::class),
                g0.b(CreditLimitNav.countrySelect, CountrySearchFragment::class),
                g4.a(CreditLimitNav.doc_sign, "creditLimit.doc_sign"),
                g0.a(CreditLimitNav.doc_sign_file, ServiceNavigationHandler(28))
            )
        )
        g0.c(creditLimitStack)

        // This stack is not passed to g0.c; parking_single and parking_home are handlers,
        // ActionDispatcher 8 and 9, built with g4.b.
        val parkingStack = ParkingNavigationStack(
            arrayOf<NavigationCommand2>(
                g0.b(ParkingNav.subs, ParkingSubsFragment::class),
                g0.b(ParkingNav.parking_payment, ParkingBuyBottomFragment::class),
                g0.b(ParkingNav.parking_confirm, ParkingConfirmFragment::class),
                g0.b(ParkingNav.map_zone, ParkingZoneFragment::class),
                g0.b(ParkingNav.parking_edit, EditCarFragment::class),
                g0.b(ParkingNav.parking_archive_detail, ParkingArchiveDetailFragment::class),
                g0.b(ParkingNav.parking_archive, ArchiveParkingFragment::class),
                g4.b(ParkingNav.parking_single, ActionDispatcher(8)),
                g4.b(ParkingNav.parking_home, ActionDispatcher(9))
            )
        )

        val startAddCardStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g0.b(StartAddCardNav.home, AddCardToGpayFragment::class)
            )
        )
        g0.c(startAddCardStack)

        // The five EDS entries are all classes, EdsInfoDialog among them, so none of them depends
        // on a handler or route.
        val edsStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g0.b(EdsNav.create_eds_password, CreateEdsPasswordFragment::class),
                g0.b(EdsNav.eds_wrong_inn, EdsInfoErrorFragment::class),
                g0.b(EdsNav.start_eds, EdsInfoFragment::class),
                g0.b(EdsNav.eds_enter_password, EdsEnterPasswordFragment::class),
                g0.b(EdsNav.info, EdsInfoDialog::class)
            )
        )
        g0.c(edsStack)

        val extAppStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g0.b(ExtAppNav.home, ExtAppFragment::class)
            )
        )

        // RetryFragment is the only class here; basket_confirm and confirm_service go through
        // FunctionDispatcher 25 and 26.
        val confirmStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g0.b(ConfirmNav.retry, RetryFragment::class),
                g0.a(ConfirmNav.basket_confirm, FunctionDispatcher(25)),
                g0.a(ConfirmNav.confirm_service, FunctionDispatcher(26))
            )
        )
        g0.c(confirmStack)

        // Seven biplan entries are route strings, and auto_fines and payment_companies use
        // RepositoryCallback 27 and 28; cardSettingStack below uses 29.
        val biplanStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g4.a(Biplan.all_templates, "biplan.biplan_all_templates"),
                g4.a(Biplan.find_comanies, "biplan.biplan_find_company"),
                g4.a(Biplan.add_to_home, "biplan.biplan_add_to_home"),
                g4.a(Biplan.my_payments, "biplan.home"),
                g4.a(Biplan.premium_add_home, "communication.addToHome"),
                g4.a(Biplan.biplan_category_detail, "biplan.biplan_category_detail"),
                g4.a(Biplan.transfers_ukr, "biplan.transfers_ukr"),
                g0.a(Biplan.auto_fines, RepositoryCallback(27)),
                g0.a(Biplan.payment_companies, RepositoryCallback(28))
            )
        )

        val cardSettingStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g0.a(CardSetting.card_order, RepositoryCallback(29))
            )
        )

        // Five entries are route strings, remote_greeting is a fragment and ri_start goes through
        // servicesNavAction(28), which resolves to the ri_start action.
        val remoteIdentificationStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g4.a(RemoteIdentification.ri_videocall_result, "ri_videocall_result"),
                g4.a(RemoteIdentification.ri_final_result, "ri_final_result"),
                g4.a(RemoteIdentification.ri_videocall, "ri_videocall"),
                g4.a(RemoteIdentification.photo_doc, "photo_doc"),
                g0.b(RemoteIdentification.remote_greeting, RegistrationGreetingFragment::class),
                g0.a(RemoteIdentification.ri_start, servicesNavAction(28)),
                g4.a(RemoteIdentification.ri_docs_again, "ri_docs_again")
            )
        )

        // Every entry goes through servicesNavAction with an id from 12 to 25, each used once; 12
        // is the only id servicesNavAction builds inline, and auth is the only entry built with
        // g4.b.
        val functionalStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g0.a(FunctionalKey.resume_session, servicesNavAction(12)),
                g0.a(FunctionalKey.create_session, servicesNavAction(21)),
                g0.a(FunctionalKey.show_message, servicesNavAction(22)),
                g0.a(FunctionalKey.ext_app_callback, servicesNavAction(23)),
                g0.a(FunctionalKey.diia_auth, servicesNavAction(24)),
                g0.a(FunctionalKey.close_app_with_message, servicesNavAction(25)),
                g0.a(FunctionalKey.nfc_wallet_add, servicesNavAction(13)),
                g4.b(FunctionalKey.auth, servicesNavAction(14)),
                g0.a(FunctionalKey.kep, servicesNavAction(15)),
                g0.a(FunctionalKey.back_to_source_app, servicesNavAction(16)),
                g0.a(FunctionalKey.student_card, servicesNavAction(17)),
                g0.a(FunctionalKey.result_screen, servicesNavAction(18)),
                g0.a(FunctionalKey.confirm_retry_screen, servicesNavAction(19)),
                g0.a(FunctionalKey.send_qr, servicesNavAction(20))
            )
        )

        // The six channel destinations use servicesNavAction ids 0 to 5 in order, which are the
        // first six cases of that function.
        val channelStack = ChannelsNavigation(
            arrayOf<NavigationCommand2>(
                g0.a(Channel.chat, servicesNavAction(0)),
                g0.a(Channel.channels_dialog, servicesNavAction(1)),
                g0.a(Channel.channels_dialog_verification, servicesNavAction(2)),
                g0.a(Channel.channels_standalone, servicesNavAction(3)),
                g0.a(Channel.channels_flutter_dialog, servicesNavAction(4)),
                g0.a(Channel.channels_voIP, servicesNavAction(5))
            )
        )

        val shakeToOfferStack = ParkingNavigationStack(
            arrayOf<NavigationCommand2>(
                g0.b(ShakeToOffer.malls, MallsFragment::class),
                g0.b(ShakeToOffer.malls_map, MallsMapFragment::class),
                g0.b(ShakeToOffer.list_offers, ListOffersFragment::class),
                g0.b(ShakeToOffer.offer, OfferFragment::class)
            )
        )
        g0.c(shakeToOfferStack)

        // Both confirm error screens are fragment classes, one for password restore and one for
        // the limcode error.
        val confirmErrorStack = ParkingNavigationStack(
            arrayOf<NavigationCommand2>(
                g0.b(ConfirmErrorScreens.password_restore, NeedPasswordRestoreFragment::class),
                g0.b(ConfirmErrorScreens.limcode_error, LimcodeErrorFragment::class)
            )
        )
        g0.c(confirmErrorStack)

        val transfersSwiftStack = ParkingNavigationStack(
            arrayOf<NavigationCommand2>(
                g4.a(TransfersSwift.requisites, "transfers_swift.requisites"),
                g4.a(TransfersSwift.transfer_home, "transfers_swift.home")
            )
        )

        // The maintenance screen has a modal and a full screen variant under separate keys, both
        // fragment classes.
        val maintenanceStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g0.b(MaintenanceNavKeys.home, MaintenanceModalScreenFragment::class),
                g0.b(MaintenanceNavKeys.fullscreen, MaintenanceFullScreenFragment::class)
            )
        )
        g0.c(maintenanceStack)

        // Three different key classes, CashCredit, CashCreditPay and CashCreditOrder, share one
        // stack; only CashCredit.home is a handler.
        val cashCreditStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g0.a(CashCredit.home, ChangeLoginActionHandler(16)),
                g4.a(CashCreditPay.home, "loan_cash_navigation.pay"),
                g4.a(CashCreditOrder.home, "loan_cash_navigation.order")
            )
        )

        val myCreditsStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g4.a(MyCredits.home, "my_credits_navigation.home")
            )
        )

        // These are built the same way as extraStack7, extraStack18, extraParkingStack and
        // extraStack13 above, as separate objects that are also listed in the indexing loop.
        val secondExtraStack7 = ActualizationNavigation(7)
        val secondExtraStack18 = ActualizationNavigation(18)
        val secondExtraParkingStack = ParkingNavigationStack()
        val secondExtraStack13 = ActualizationNavigation(13)

        // All six FaceOn destinations are fragment classes from the confirmcore module and the
        // stack is passed to g0.c.
        val faceOnStack = ParkingNavigationStack(
            arrayOf<NavigationCommand2>(
                g0.b(FaceOn.home, FaceOnHomeFragment::class),
                g0.b(FaceOn.camera_permission, FaceOnCameraPermissionFragment::class),
                g0.b(FaceOn.old_version, FaceOnOldVersionFragment::class),
                g0.b(FaceOn.rekognition, FaceOnRekognitionFragment::class),
                g0.b(FaceOn.result, FaceOnResultFragment::class),
                g0.b(FaceOn.pdf, FaceOnPdfFragment::class)
            )
        )
        g0.c(faceOnStack)

        // NumismaticsNavigationStack and HomeCreditNavigation are import aliases of
        // ActualizationNavigation; their single entries use servicesNavAction 27 and 26.
        val numismaticsStack = NumismaticsNavigationStack(
            arrayOf<NavigationCommand2>(
                g0.a(NumismaticsNavigation.home, servicesNavAction(27))
            )
        )

        val homeCreditStack = HomeCreditNavigation(
            arrayOf<NavigationCommand2>(
                g0.a(HomeCreditContract.home, servicesNavAction(26))
            )
        )

        val pfmStack = ActualizationNavigation(
            arrayOf<NavigationCommand2>(
                g4.a(Pfm.pfm, "pfm.home")
            )
        )

        // The last named stack; it and a one-entry Diia stack built inline are the final items of
        // the indexing list.
        val slotForCashStack = SlotForCashNavigationStack(
            arrayOf<NavigationCommand2>(
                g0.a(SlotForCashNavigation.slot_for_cash, SettingsLambdaDispatcher(8))
            )
        )

        // Every command of every stack is indexed by its destination
        listOf<NavigationStack>(
            p2pStack, mobipayStack, paymentSettingsStack, changeLoginStack, changePasswordStack, helpCardStack,
            madeUaCardStack, mapStack, userProfileStack, rebuildCardStack, ticketsToWebStack, trainStack,
            voiceBiometricsStack, openCardStack, ticketsBusStack, nbuLimitStack, facePayStack, extraParkingStack,
            extraStack18, sendParamsStack, extraStack13, envelopeShareStack, cardInfoStack, envelopeStack,
            documentsUpdateStack, addCardsStack, walletStack, confirmResultStack, sendQrStack, extraStack7,
            currencyExchangeStack, scannerStack, homeServicesStack, mainStack, userSettingsStack, administratorStack,
            paymentResultStack, achievementsStack, archiveStack, templateStack, cardRefillStack, creditLimitStack,
            parkingStack, startAddCardStack, edsStack, extAppStack, confirmStack, biplanStack, cardSettingStack,
            remoteIdentificationStack, functionalStack, channelStack, shakeToOfferStack, confirmErrorStack,
            transfersSwiftStack, maintenanceStack, cashCreditStack, myCreditsStack, secondExtraStack7,
            secondExtraStack18, secondExtraParkingStack, secondExtraStack13, faceOnStack, numismaticsStack,
            homeCreditStack, pfmStack, slotForCashStack,
            ActualizationNavigation(
                arrayOf<NavigationCommand2>(
                    g0.a(DiiaCardNavigation.diia_card, ChangeLoginActionHandler(17))
                )
            )
        ).flatMap { it.items }.forEach { command ->
            NavigationCache.pendingResults.put(command.destination, command)
        }

        // compareAndSet(true, false) enters the block only if the flag is true and clears it in
        // the same atomic step, so each true value yields at most one scheduled run even with
        // concurrent callers; when the flag is false nothing is scheduled.
        if (AppDatabaseHolder.initialized.compareAndSet(true, false)) {
            // StartupAction(this, 1) is wrapped in Completable.fromAction and passed through
            // ioToMain; in RxJava's subscribe(Action, Consumer) the first argument handles
            // completion and the second, PaymentsSettingsConsumer, receives any error, and the
            // returned Disposable is not kept.
            io.reactivex.Completable.fromAction(StartupAction(this, 1)).ioToMain().subscribe(
                MaintenanceTask(7),
                PaymentsSettingsConsumer(SettingsLambdaDispatcher(9), 2)
            )
        }

        // CoreApplication got only the base context in attachBaseContext; here it receives the
        // fully created App.
        CoreApplication.getInstance().onCreated(this, co.lordaria.flutter_contacts.crud.utils.h(27))

        /** Network layer initialize **/
        NetworkDefaults.DEFAULT_CONFIGURATION.setSslSocketFactory(AuthNetworkHolder.getNetworkConfig(false))
        // The lookup key is a TypeHolder for NetworkConfiguration with a null second argument;
        // firstOrNull takes the first module in DI.modules that contains it, so the module order
        // given to DI.init decides which one wins if several match.
        val networkConfigurationHolder = TypeHolder(NetworkConfiguration::class, null)
        val networkModule = DI.modules.firstOrNull { it.contains(networkConfigurationHolder) }
            ?: throw dependencyError(NetworkConfiguration::class.java)
        // Reading value right away runs the factory once here; a result that is not a
        // NetworkConfiguration fails the cast and stops startup.
        val networkConfiguration =
            lazy(ModuleDependencyFactory(networkModule, networkConfigurationHolder, 0)).value as NetworkConfiguration
        // The NetworkApi built from that configuration is stored in j0.a before ApplicationP24 is
        // attached and before the confirm configuration below is set.
        j0.a = NetworkApi(networkConfiguration)
        ImageFileUtils.fileProviderAuthority = getString(R.string.file_provider_authorities)
        // The older screens read their application from ApplicationP24.getInstance(); it takes the
        // network configuration set just above.
        ua.renlalix.ap24.beta.ApplicationP24.attach(this)

        // The subscription is never disposed, so every value relayed from
        // PermissionRelay.relaySubject during the process is mapped and then handled by
        // AppEventHandler(this, 0) inside SwitchConsumer.
        PermissionRelay.relaySubject
            .map { co.lordaria.flutter_contacts.crud.utils.h(24)(it) }
            .hide()
            .subscribe(SwitchConsumer(AppEventHandler(this, 0), 2))

        // Reports the first already granted permission of each group
        for (group in PermissionGroup.values()) {
            // The inner loop breaks after the first granted permission, so at most one permission
            // per group is reported while the outer loop still visits every group; for a group
            // whose list is A then B, both granted, only A is reported.
            for (permission in group.listPermission) {
                try {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        PermissionController.listenerGrantPermission.onPermissionsResult(listOf(permission))
                        break
                    }
                } catch (e: RuntimeException) {
                    // A RuntimeException for one permission is logged under the
                    // PermissionControllerInit class name, with empty text if it has no message,
                    // and the loop goes on to the group's next permission.
                    Log.e(PermissionControllerInit::class.java.simpleName, e.message ?: "")
                }
            }
        }

        // The extra out interceptor NetworkLambdas(10) is added to the configuration before it is
        // handed to ConfirmFrontController.setConfiguration.
        val configuration = i4.a()
        configuration.addExtraOutInterceptor(NetworkLambdas(10))
        ConfirmFrontController.setConfiguration(configuration)
        // The theme resource id is resolved before AuthApplication is created, because
        // AuthApplication.onCreated takes it as an argument.
        val themeResId = AppThemeManager.getThemeResId(this)
        AuthApplication.instance.onCreated(this, themeResId)

        // None of the three subscriptions keeps its Disposable, so they stay active for the life
        // of the process; each wraps its handler in SwitchConsumer with a different second
        // argument, 4, 5 and 0.
        AppThemeManager.themeNameChanges.subscribe(SwitchConsumer(AppEventHandler(this, 1), 4))
        AppThemeManager.themeAppliedSubject.subscribe(SwitchConsumer(co.lordaria.flutter_contacts.crud.utils.h(28), 5))
        AppLanguageUtil.languageChanges.subscribe(SwitchConsumer(co.lordaria.flutter_contacts.crud.utils.h(22), 0))

        com.bumptech.glide.load.model.c.w()
        com.bumptech.glide.load.model.c.b_2 = AppThemeManager.isDarkTheme()
        AuthSessionManager.setupAuth(this)

        // SessionDataProvider.getInstance() is cast to SessionStateStore here and again two lines
        // below, so a provider of another type stops startup with ClassCastException; the state
        // events are merged with AuthStateEmitter(0) into one stream passed through ioToMain.
        val sessionStateProvider = SessionDataProvider.getInstance() as SessionStateStore
        sessionStateProvider.stateEvents.mergeWith(AuthStateEmitter(0)).ioToMain()
            .subscribe(SwitchConsumer(co.lordaria.flutter_contacts.crud.utils.h(23), 1))
        val stateLive = (SessionDataProvider.getInstance() as SessionStateStore).stateLive
        // observeForever has no lifecycle owner, so this observer is never removed on its own and
        // receives every stateLive change for the life of the process; LiveData requires this call
        // on the main thread, which is where onCreate runs.
        stateLive.observeForever(ObserverDelegate(0, co.lordaria.flutter_contacts.crud.utils.h(26)))

        // Reading value builds the lazy tracker at this point; it is registered both for activity
        // callbacks and on the ProcessLifecycleOwner lifecycle, so it sees per-activity events as
        // well as the app's start and stop as a whole.
        val helper = lazyHelper.value as ActivityLifecycleTracker
        registerActivityLifecycleCallbacks(helper)
        ProcessLifecycleOwner.get().lifecycle.addObserver(helper)
        helper.onBackground = androidx.camera.camera2.internal.g(7)
        CardListFragment.utils = DefaultScreenCallback()
        SessionData.checkUserAgent(this)
        SessionSettings.observeSessionChanges()
        GooglePayManager.initTapAndPay(this)

        // Both checks read SessionPrefs.sessionPrefs, so they act on the same preferences under
        // two keys; commit writes synchronously before resetSession runs, and when both keys are
        // present resetSession runs twice.
        val sessionPrefs: SharedPreferences = SessionPrefs.sessionPrefs
        // getString returns the null default when the key is absent, so the session is reset only
        // when a value is stored; a value stored under this key as a non-String would make
        // getString throw ClassCastException.
        if (sessionPrefs.getString("session_state", null) != null) {
            val editor = sessionPrefs.edit()
            editor.remove("session_state")
            editor.commit()
            SessionData.resetSession()
        }
        val legacySessionPrefs: SharedPreferences = SessionPrefs.sessionPrefs
        if (legacySessionPrefs.getString("session_state_", null) != null) {
            val editor = legacySessionPrefs.edit()
            editor.remove("session_state_")
            editor.commit()
            SessionData.resetSession()
        }

        com.zalvevio.geolocator.location.h.o()

        // A failure in applyTheme is logged through the confirm service under "setTheme" instead
        // of aborting startup, so the process goes on with whatever theme was already in effect.
        try {
            AppThemeManager.applyTheme(this)
        } catch (e: Exception) {
            ServiceLocator.getConfirmService()
                .create("setTheme")
                .logException("crash after setTheme", e)
        }

        // The current default handler is read first and handed to the wrapper that replaces it;
        // this is the last step of onCreate.
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(
            com.google.android.gms.internal.gtm.e(defaultUncaughtExceptionHandler, 1)
        )
    }

    /** Set once the Frida alert has been shown, so the repeating checks raise it only once. */
    private var fridaAlertShown = false

    /**
     * A check's score (0 to 8, see FridaDetectionCheck) is logged; a score of 3 or more, i.e. at
     * least one whole signal (debugger or Frida artifact) rather than the port probe alone, shows
     * the Frida alert and logs out (StartupAction kind 0), once per process.
     */
    private fun onFridaRisk(risk: Int, source: String) {
        // Every report is logged, including scores below 3; risk and source arrive through the
        // casts in the detectorFactory lambda set in onCreate, so a non-Int score or non-String
        // source throws there and never reaches this method.
        ua.renlalix.core.logger.LoggerFactory.getInstance().t("AntiFrida").w("risk=$risk; source:$source")
        // Worked through: a score of 2 from "java" is only logged; a score of 4 from "native" sets
        // the flag and runs StartupAction(this, 0) on the calling thread; any later report, even a
        // score of 8, is only logged because the flag is already set.
        if (risk >= 3 && !fridaAlertShown) {
            fridaAlertShown = true
            StartupAction(this, 0).run()
        }
    }

    /**
     * Opens the Flutter screen at route from outside any activity; the arguments go to it as the
     * JSON service data.
     */
    fun startFlutterActivity(route: String, arguments: Map<String, Any?> = emptyMap()) {
        // The intent is started from the application context, and Android needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context, which is why
        // the flag is added below.
        val intent = ua.renlalix.ap24v6.flutterbridge.FlutterViewActivity.getLaunchIntent(this)
        intent.putExtra(ua.renlalix.ap24v6.flutterbridge.FlutterViewActivity.SERVICE_ID_ARG, route)
        // The arguments are turned into a JSONObject and stored as a String under
        // SERVICE_DATA_ARG; with the default empty map this is the empty JSON object "{}".
        intent.putExtra(ua.renlalix.ap24v6.flutterbridge.FlutterViewActivity.SERVICE_DATA_ARG, org.json.JSONObject(arguments).toString())
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * The companion holds the one App reference that Java and Kotlin code outside this class reach
     * through getInstance and getAppContext.
     */
    companion object {
        /** Set at the start of onCreate; Java reads it as the static field App.instance. */
        @get:JvmName("instanceOrThrow")
        lateinit var instance: App

        /**
         * Returns the lateinit instance, so a call before onCreate assigns it throws
         * UninitializedPropertyAccessException rather than returning null.
         */
        @JvmStatic
        fun getInstance(): App = instance

        /**
         * Goes through the same lateinit instance, so it fails the same way before onCreate and
         * otherwise returns the App's applicationContext.
         */
        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext
    }
}

/**
 * The screen action registered under id in the stacks above: the named actions of
 * ServicesNavAction.kt, handed the ScreenRequest their route gets.
 */
private fun servicesNavAction(id: Int): (Any?) -> Any? {
    // The action is chosen once, when servicesNavAction is called while the stacks are built, not
    // on each navigation; ids 6 to 11, 29 and any other id without a case fall to the else branch,
    // so servicesNavAction(29) for the banker entry yields bankir_chat, and id 12 builds a lambda
    // that starts the restore intent only when restoreSessionInternal returns one.
    val action: ua.renlalix.ap24v6.servicenavigation.ServicesNavAction = when (id) {
        0 -> ua.renlalix.ap24v6.servicenavigation.channels_chat
        1 -> ua.renlalix.ap24v6.servicenavigation.channel_chat
        2 -> ua.renlalix.ap24v6.servicenavigation.help_chat
        3 -> ua.renlalix.ap24v6.servicenavigation.channels_standalone
        4 -> ua.renlalix.ap24v6.servicenavigation.standalone_chat
        5 -> ua.renlalix.ap24v6.servicenavigation.voip_chat
        // resume_session: the restore screen, whose cancel closes the app
        12 -> { request ->
            AuthSessionManager.restoreSessionInternal(null, false)?.let { request.activity.startActivity(it) }
        }
        13 -> ua.renlalix.ap24v6.servicenavigation.addToGPay
        14 -> ua.renlalix.ap24v6.servicenavigation.authorize
        15 -> ua.renlalix.ap24v6.servicenavigation.eds_sign
        16 -> ua.renlalix.ap24v6.servicenavigation.kill_app
        17 -> ua.renlalix.ap24v6.servicenavigation.ri_studiolog
        18 -> ua.renlalix.ap24v6.servicenavigation.result_screen
        19 -> ua.renlalix.ap24v6.servicenavigation.banners_to_bottom_sheet
        20 -> ua.renlalix.ap24v6.servicenavigation.qrCode
        21 -> ua.renlalix.ap24v6.servicenavigation.extAuth
        22 -> ua.renlalix.ap24v6.servicenavigation.ext_app_invoices
        23 -> ua.renlalix.ap24v6.servicenavigation.ext_auth_callback
        24 -> ua.renlalix.ap24v6.servicenavigation.diiaAuth
        25 -> ua.renlalix.ap24v6.servicenavigation.landing_exit_diia
        26 -> ua.renlalix.ap24v6.servicenavigation.homecredit_chat
        27 -> ua.renlalix.ap24v6.servicenavigation.numismaticIsleChat
        28 -> ua.renlalix.ap24v6.servicenavigation.ri_start
        else -> ua.renlalix.ap24v6.servicenavigation.bankir_chat
    }
    // Each call builds a new lambda even for the same id; it casts its argument to ScreenRequest,
    // so a request of another type throws ClassCastException before the chosen action runs.
    return { request -> action(request as ua.renlalix.core.navigation.ScreenRequest) }
}
