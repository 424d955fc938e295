/*
 * Hosts the app's screens as fragments that replace one another in a single container, and routes
 * each incoming intent to a screen. On create and on each new intent, a deep link is tried first;
 * if it is not consumed, a service intent is tried, and only then the overridable
 * handleOtherIntent hook. Nearly every open... method funnels into replaceFragment, which by
 * default tags each fragment and names its back-stack entry after the fragment's class name, and
 * lookups by tag and popBackStackTo rely on that. Train-ticket and face-pay screens share the
 * group names "TRAIN_TICKETS" and "FACE_PAY" so a group can be popped in one call. The companion
 * starters put extras such as "serviceIdName", "serviceData" and "moveToBack" on the intent, and
 * onCreate and handleServiceIntent read them back.
 */
package ua.renlalix.ap24v6

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import dynamic.components.elements.cards.Card

import kotlinx.android.synthetic.main.main_activity.container

import lib.common.data.prefs.AppPreferences
import lib.common.ui.getColorFromAttr

import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.ServiceId
import ua.renlalix.ap24.beta.apcore.Navigator
import ua.renlalix.ap24.beta.modules.carddesign.CardDesignFragment
import ua.renlalix.ap24.beta.modules.menuCard.qr.CardQrDialog
import ua.renlalix.ap24.beta.screens.target.TargetFragment
import ua.renlalix.ap24.beta.utils.JsonMapper
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel
import ua.renlalix.ap24v6.servicenavigation.DeepLinkParser
import ua.renlalix.ap24v6.intents.IntentHandler
import ua.renlalix.ap24v6.repositories.RepositoryProvider
import ua.renlalix.ap24v6.repositories.StatementsDateFormat
import ua.renlalix.ap24v6.services.cardsetting.BlockCardFragment
import ua.renlalix.ap24v6.services.cardsetting.CardNotificationsFragment
import ua.renlalix.ap24v6.services.cardsetting.CardPinFragment
import ua.renlalix.ap24v6.services.cardsetting.RenameCardFragment
import ua.renlalix.ap24v6.services.cardsetting.SettingsCardFragment
import ua.renlalix.ap24v6.services.cardsetting.UnblockCardFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.CashLimitFragment
import ua.renlalix.ap24v6.services.cardsetting.model.CardLimit
import ua.renlalix.ap24v6.services.cardsetting.reissue.ReissueCardFragment
import ua.renlalix.ap24v6.services.cardsetting.requisites.RequisitesFragment
import ua.renlalix.ap24v6.services.facepay.FacePayState
import ua.renlalix.ap24v6.services.facepay.camera.FacePayCameraFragment
import ua.renlalix.ap24v6.services.facepay.greeting.FacePayGreetingFragment
import ua.renlalix.ap24v6.services.facepay.settings.FacePaySettingsFragment
import ua.renlalix.ap24v6.services.main_navigation.MainNavigationFragment
import ua.renlalix.ap24v6.services.onboarding.OnBoardingActivity
import ua.renlalix.ap24v6.services.permissions.RequiredPermissionsActivity
import ua.renlalix.ap24v6.services.serviceslist.ServicesListFragment
import ua.renlalix.ap24v6.services.serviceslist.ServicesListHelper
import ua.renlalix.ap24v6.services.statements.debt.DebtInfoFragment
import ua.renlalix.ap24v6.services.statements.model.ui.StatementModel
import ua.renlalix.ap24v6.services.statements.pager.StatementsCardListType
import ua.renlalix.ap24v6.services.statements.pager.StatementsPagerFragment
import ua.renlalix.ap24v6.services.statementsdetail.StatementsDetailFragment
import ua.renlalix.ap24v6.services.statements.StatementsFragment
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.ap24v6.services.train.detail.OpenRouteData
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailFragment
import ua.renlalix.ap24v6.services.train.route.TrainTicketRouteFragment
import ua.renlalix.ap24v6.services.train.search.OpenTicketEvent
import ua.renlalix.ap24v6.services.train.search.TrainTicketsSearchFragment
import ua.renlalix.ap24v6.services.train.start.TrainStartData
import ua.renlalix.ap24v6.services.train.start.TrainStartFragment
import ua.renlalix.ap24v6.services.updateapp.UpdateAppActivity
import ua.renlalix.ap24v6.services.virtualcard.models.VirtualCardCheckResponse
import ua.renlalix.ap24v6.currencyexchange.ExchangeCalculationFragment
import ua.renlalix.ap24v6.currencyexchange.main.CurrencyExchangeFragment as CurrencyExchangeHostFragment
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.NavigationTarget
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.archive.models.ArchivePaymentCodeModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.countryblock.NoBlockCardCountryFragment
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.InternetLimitFragment
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds.isEdsIntent
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.mrcash.MRCashPayFragment
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.mrcash.models.PreparePaymentResponseBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.mrcash.prepay.MRCashPrePayFragment
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models.ContractBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.scanner.ScannerFragment
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.serviceslist.models.ServiceListInputModel
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchiveFragment
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveDetailedFragment
import ua.renlalix.ap24v6.services.train.archive_ticket.TrainTicketsArchiveTicketPagerFragment
import ua.renlalix.ap24v6.services.train.forecast.TrainTicketsForecastFragment
import ua.renlalix.ap24v6.services.train.models.CarTypeBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingOneWayBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPassengerUserInfoBean
import ua.renlalix.ap24v6.services.train.passenger.PurchasingData
import ua.renlalix.ap24v6.services.train.passenger.TrainTicketsPassengerFragment
import ua.renlalix.ap24v6.services.train.passenger.services.PassengerServicesFragment
import ua.renlalix.ap24v6.services.train.payment.TrainTicketsPaymentFragment
import ua.renlalix.ap24v6.services.train.trainseatchoose.TrainSeatChooseFragment
import ua.renlalix.ap24v6.services.trainseatchoose.models.TrainPlaceDataBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.wallet_add_card.otherbank.WalletAddCardOtherBankFragment
import ua.renlalix.ap24v6.services.cardsetting.requisites.RequisitesFragment as CardDetailsFragment
import ua.renlalix.ap24v6.ui.main.home.tabs.menu.MainNavigationItem
import ua.renlalix.ap24v6.utils.ActivityConfigurator
import ua.renlalix.ap24v6.utils.GooglePlayHelper
import ua.renlalix.core.base.Screen
import ua.renlalix.core.navigation.Navigator as Router
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.utils.KeyboardUtils
import ua.renlalix.core.utils.hasPermission
import ua.renlalix.core.utils.inTransaction
import ua.renlalix.core.utils.showError
import ua.renlalix.core.utils.tagOf
import ua.renlalix.p24core.activity.BaseActivity
import ua.renlalix.p24core.sessiondata.SessionState
import ua.renlalix.p24core.utils.ThemeHelper

/**
 * Open so a subclass can override the hooks left open here, such as handleOtherIntent,
 * openScanner, openUpdateApp, openStatementDetail and openFacePayFromDeeplink.
 */
open class MainActivity : BaseActivity<MainViewModel>(), MainView {

    override val layoutId = R.layout.main_activity
    override val viewModelClass = MainViewModel::class.java
    override val containerId = R.id.mainFrame

    /**
     * Looked up on every read, so it reflects the latest committed transaction; it is null while
     * the container is empty.
     */
    private val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(containerId)

    /**
     * The base class's observers are registered first, then the view model's LiveData streams are
     * bound to screen changes and messages.
     */
    override fun initObservers() {
        super.initObservers()

        // When the update snackbar is dismissed, the main navigation fragment is found by its
        // class name, which is the default tag replaceFragment gives it; the safe cast skips the
        // callback if that fragment is not present.
        observe(viewModel.updateAppVersionLiveData) {
            showUpdateSnackbar {
                (supportFragmentManager.findFragmentByTag(
                    MainNavigationFragment::class.java.name) as? MainNavigationFragment)?.onUpdateSnackbarClosed()
            }
        }
        observe(viewModel.showUpdateAppScreenLiveData) { openUpdateApp() }
        observe(viewModel.securitySettingsUpdatedData) {
            Toast.makeText(this, R.string.lock_settings_was_changed, Toast.LENGTH_LONG).show()
        }
        observe(viewModel.openFacePayScreenData) { data: MainViewModel.FacePayOpenScreenData ->
            when (data.screen) {
                MainViewModel.FacePayOpenScreenData.Screen.GREETING -> openFacePayGreeting(data.facePayState)
                MainViewModel.FacePayOpenScreenData.Screen.SETTINGS -> openFacePaySettings(data.facePayState)
                // This branch needs the main navigation fragment in the manager under the tagOf
                // tag, because the cast is not a safe cast; the profile tab is selected before
                // user info is opened inside it.
                MainViewModel.FacePayOpenScreenData.Screen.USER_INFO -> {
                    val mainNavigationFragment = supportFragmentManager.findFragmentByTag(
                        tagOf(MainNavigationFragment::class)) as MainNavigationFragment
                    mainNavigationFragment.selectProfileTab()
                    mainNavigationFragment.openUserInfo()
                }
            }
        }
        // The state is the pair's first element; on NO_AUTH the back stack is cleared and main
        // navigation becomes the root, unless main navigation is already the visible screen.
        observe(viewModel.sessionStateData) { sessionState ->
            if (sessionState.first == SessionState.NO_AUTH && currentFragment !is MainNavigationFragment) {
                openMainNavigation(true)
            }
        }
        // The error is shown against the main container; the keyboard is hidden 200 ms later
        // through a Handler on the current thread's looper, so it runs after this callback
        // returns.
        observe(viewModel.confirmExceptionLiveData) { error ->
            showError(findViewById<View>(R.id.mainFrame), error)
            Handler().postDelayed({ KeyboardUtils.hideKeyboard(this) }, 200)
        }
    }

    /**
     * The theme is applied before super.onCreate so that it is in effect for anything the base
     * class inflates there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        // Set only by startAndMoveToBack; the task goes to the background, but the rest of
        // onCreate still runs.
        if (intent.getBooleanExtra("moveToBack", false)) moveTaskToBack(true)
        ActivityConfigurator.configure(this)
        // Onboarding takes priority; the permissions screen is started only on launches after
        // onboarding has been shown. Either one is a separate activity, and this activity goes on
        // setting itself up underneath.
        if (!AppPreferences.isOnboardingShown()) {
            OnBoardingActivity.start(this)
        } else if (needsLocationPermission()) {
            RequiredPermissionsActivity.start(this)
        }
        // When a deep link is consumed, the main-navigation setup below is skipped, because
        // handleDeepLink has already placed the screens it needs.
        handleDeepLink(intent).let { isHandled ->
            if (!isHandled) {
                when {
                    // The flag is cleared before use, so a pending scanner request opens the
                    // scanner on one launch only.
                    AppPreferences.isOpenScannerRequested() -> {
                        AppPreferences.setOpenScannerRequested(false)
                        openMainNavigation(true, true)
                    }
                    // On recreation the fragment manager restores the previous screens, so main
                    // navigation is only added on a fresh start.
                    savedInstanceState == null -> openMainNavigation(true)
                }
                // This runs after main navigation is in place, so a service screen opens on top of
                // it.
                if (!handleServiceIntent(intent)) handleOtherIntent(intent)
            }
        }
        lifecycle.addObserver(viewModel)
    }

    /**
     * Uses the same routing order as onCreate but does not reset main navigation; only the intent
     * passed in is read, since getIntent is not updated here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent).let { deepLinkHandled ->
            if (!deepLinkHandled) {
                if (!handleServiceIntent(intent)) handleOtherIntent(intent)
            }
        }
    }

    /**
     * Exchange rates are refreshed on every return to the foreground, not just on the first start.
     */
    override fun onResume() {
        super.onResume()
        RepositoryProvider.getExchangeRepository().refresh()
    }

    /**
     * Called only when neither a deep link nor a service intent consumed the intent; it does
     * nothing here.
     */
    protected open fun handleOtherIntent(intent: Intent?) {
    }

    /**
     * Shows the update prompt over the root layout; its action opens the app's store page, and
     * dismissal runs the callback whether or not the action was used.
     */
    private fun showUpdateSnackbar(onItemsUpdatedAction: () -> Unit) {
        val layout = container
        SnackbarHelper(layout, R.string.refresh_from_google_play, 8_000).apply {
            setTitle(R.string.new_version_availible)
            setBackground(getColorFromAttr(this@MainActivity, dynamic.components.R.attr.core_snackbarBackgroundColor_attr))
            setIcon(R.drawable.ic_18_playover)

            val refreshText = getString(R.string.refresh)
            setAction(refreshText) { GooglePlayHelper.openAppPage(this@MainActivity) }
            setOnDismissAction { onItemsUpdatedAction() }
            show()
        }
    }

    /**
     * Returns true when the link was turned into navigation, which tells the callers to skip their
     * fallback handling. The service name and its data are read from the URI, and the name is
     * mapped to a ServiceId; a link with no data or no matching ServiceId returns false.
     */
    private fun handleDeepLink(intent: Intent): Boolean {
        //We dont wont any deeplink linked after user switched away from the app
        if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) return false
        val data = intent.data
        if (data != null) {
            val serviceName = DeepLinkParser.getServiceName(data)
            val jsonData = DeepLinkParser.getServiceData(serviceName, data)
            val serviceId = ServiceId.getServiceId(serviceName)
            // Read before any fragment is added here, so it records whether screens already
            // existed.
            var hasFragmentStack = supportFragmentManager.fragments.isNotEmpty()
            // True only when this activity is the root of its task and has no fragments yet, i.e.
            // a cold start through the link.
            val isAppNotLaunchedFromHistory = isTaskRoot && !hasFragmentStack
            // On a cold start, main navigation is placed without a back-stack entry, the card's
            // statements go on top, and the detail is added to the back stack, so back leads to
            // statements and then to main navigation. When fragments already exist the detail is
            // also added to the back stack; when neither holds it replaces the container without
            // an entry.
            if (serviceId == ServiceId.transaction_details) {
                val statementModel = JsonMapper.getInstance()
                        .fromJson<StatementModel>(jsonData, StatementModel::class.java)
                if(isAppNotLaunchedFromHistory) {
                    openMainNavigation(false)
                    // The statements screen of the transaction's card goes underneath.
                    replaceFragment(StatementsFragment.newInstance(statementModel.cardId))
                    hasFragmentStack = true
                }
                // The detail screen receives the display date formatted from dateTime, not the raw
                // value.
                statementModel.date = StatementsDateFormat.INSTANCE.formatDate(statementModel.dateTime)
                openStatementDetail(statementModel, hasFragmentStack, true)
                return true
            } else if (serviceId == ServiceId.payment_type_archive) {
                val archivePCModel = JsonMapper.getInstance()
                        .fromJson<ArchivePaymentCodeModel>(jsonData, ArchivePaymentCodeModel::class.java)
                // A null model, or a paymentType that is not an enum constant name, returns
                // false, so onCreate and onNewIntent go on to handleServiceIntent.
                val templateType = archivePCModel?.let { model ->
                    TemplateType.values().firstOrNull { it.name == model.paymentType }
                }
                if (archivePCModel != null && templateType != null) {
                    // The archive target is told whether this is a cold start, so it can decide
                    // what to place beneath itself.
                    createNavigator().navigateTo(NavigationTarget().archivePayment(
                            templateType,
                            archivePCModel.paymentCode,
                            isAppNotLaunchedFromHistory))
                    return true
                } else return false
            } else if (serviceId != null) {
                startWithService(this, serviceId, jsonData)
                return true
            }
        }
        return false
    }

    /**
     * Returns true when the intent was claimed. The checks run in a fixed order: IntentHandler
     * first, then an EDS intent (opened as the kep service with the "payload" extra), then a
     * ServiceId in the "serviceIdName" extra.
     */
    fun handleServiceIntent(intent: Intent?): Boolean {
        if(IntentHandler.canHandle(intent)) {
            IntentHandler.handle(this, intent)
            return true
        }

        if (isEdsIntent(intent)) {
            ServicesListHelper.openService(this, ServiceId.kep, intent?.getStringExtra("payload"))
            return true
        }

        // A null intent or an extra of any other type ends here with false, so this handles no
        // intents other than these three kinds.
        if (intent?.getSerializableExtra("serviceIdName") !is ServiceId) return false
        val serviceId = intent.getSerializableExtra("serviceIdName") as? ServiceId
        if (serviceId != null) {
            val serviceData = intent.getStringExtra("serviceData")
            // Chat opens at once; every other service is wrapped in the view model's
            // runAfterValidation, and this method returns true before that callback has run.
            if (serviceId == ServiceId.chat) {
                ServicesListHelper.openService(this, serviceId, serviceData)
                return true
            }
            viewModel.runAfterValidation({
                ServicesListHelper.openService(this, serviceId, serviceData)
            })
            return true
        }
        return false
    }

    /**
     * Card-setting screens open with replaceFragment's defaults, so each one is added to the back
     * stack under its class name and back returns to the previous screen.
     */
    override fun openNoBlockCardCountries(cardId: String) {
        replaceFragment(NoBlockCardCountryFragment.newInstance(cardId))
    }

    override fun openRequisites(cardId: String) {
        replaceFragment(RequisitesFragment.newInstance(cardId))
    }

    override fun openCardNotifications(cardId: String) {
        replaceFragment(CardNotificationsFragment.newInstance(cardId))
    }

    override fun openBlockCard(cardId: String) {
        replaceFragment(BlockCardFragment.newInstance(cardId))
    }

    override fun openRenameCard(cardId: String) {
        replaceFragment(RenameCardFragment.newInstance(cardId))
    }

    /**
     * Card design and the QR dialog (below) are opened through their own helpers, not as a
     * replacement of the main container.
     */
    override fun openCardDesign(cardId: String) {
        CardDesignFragment.open(this, cardId)
    }

    override fun openCardPin(cardId: String) {
        replaceFragment(CardPinFragment.newInstance(cardId))
    }

    override fun openReissueCard(cardId: String) {
        replaceFragment(ReissueCardFragment.newInstance(cardId))
    }

    override fun openUnblockCard(cardId: String) {
        replaceFragment(UnblockCardFragment.newInstance(cardId))
    }

    override fun openCardQr(cardId: String) {
        CardQrDialog.show(this, cardId)
    }

    override fun openCardDetails(cardId: String) {
        replaceFragment(CardDetailsFragment.newInstance(cardId))
    }

    /**
     * The statements pager is only placed once the view model's runAfterValidation calls the
     * callback back.
     */
    override fun openStatements(cardId: String, cardListType: StatementsCardListType) {
        viewModel.runAfterValidation({
            replaceFragment(StatementsPagerFragment.newInstance(cardId, cardListType))
        })
    }

    override fun openCardSettings(cardId: String, cardPosition: Int, cardsCount: Int) {
        replaceFragment(SettingsCardFragment.newInstance(cardId, cardPosition, cardsCount))
    }

    /**
     * Passing needAddToBackStack explicitly gives the same result as the default.
     */
    override fun openInternetLimit(cardId: String, limit: CardLimit) {
        replaceFragment(fragment = InternetLimitFragment.newInstance(cardId, limit), needAddToBackStack = true)
    }

    override fun openCashLimit(cardId: String, limit: CardLimit) {
        replaceFragment(fragment = CashLimitFragment.newInstance(cardId, limit), needAddToBackStack = true)
    }

    override fun openAddOtherBankCard() {
        replaceFragment(WalletAddCardOtherBankFragment())
    }

    /**
     * With forceClearBackStack, every back-stack entry is popped before main navigation is placed.
     * Main navigation itself gets no entry, so it becomes the root screen, and back from it falls
     * through to the activity.
     */
    override fun openMainNavigation(forceClearBackStack: Boolean, needOpenScanner: Boolean, 
                                    selectedNavigationItem: MainNavigationItem) {
        if (forceClearBackStack) {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        replaceFragment(fragment = MainNavigationFragment.newInstance(needOpenScanner), needAddToBackStack = false)
    }


    /**
     * Pops screens until the entry named fragmentName is on top and returns true; the named entry
     * itself stays. For a stack A, B, C with target B: C is popped, then B matches and true is
     * returned. Nothing is popped unless a fragment is found under that tag. Only back-stack names
     * are compared, so a screen added under a group stackName such as "TRAIN_TICKETS" cannot be
     * reached by its class name. If no entry matches, every entry above the bottom is popped on
     * the way down and the method returns false.
     */
    override fun popBackStackTo(fragmentName: String): Boolean {
        if (supportFragmentManager.findFragmentByTag(fragmentName) != null) {
            with (supportFragmentManager) {
                for (i in backStackEntryCount - 1 downTo 0) {
                    val backEntry = getBackStackEntryAt(i)
                    if (backEntry.name == fragmentName) {
                        return true
                    }
                    // The immediate pop is needed so the next loop step reads the updated count
                    // and entries.
                    popBackStackImmediate()
                }
            }
        }
        return false
    }

    /**
     * A visible fragment that implements Screen is asked first; it returns true to let the default
     * back handling run and false to consume the press. Any other fragment, or an empty container,
     * always gets the default handling.
     */
    override fun onBackPressed() {
        val currentFragment = currentFragment
        if(currentFragment !is Screen || currentFragment.onBackPressed()) {
            super.onBackPressed()
        }
    }

    /**
     * Pops every screen opened with stackName "TRAIN_TICKETS" and anything stacked above them.
     */
    override fun clearTrainTicketsStack() {
        supportFragmentManager.popBackStack("TRAIN_TICKETS", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // refresh the main navigation once the back stack pop has run
        Handler().postDelayed({
            // The safe cast skips the refresh if main navigation is no longer in the manager.
            val mainNavigationFragment = supportFragmentManager.findFragmentByTag(
                tagOf(MainNavigationFragment::class)) as? MainNavigationFragment
            mainNavigationFragment?.updateContent()
        }, 16)
    }

    /**
     * Opened through the shared apcore Navigator rather than through this activity's container.
     */
    override fun openTargetScreen() {
        Navigator.startFragment(this, TargetFragment::class.java)
    }

    override fun openCurrencyExchangeHost() {
        replaceFragment(CurrencyExchangeHostFragment())
    }

    /**
     * The archive is placed only once the view model's runAfterCheck calls the callback back.
     */
    override fun openTrainTicketsArchive() {
        viewModel.runAfterCheck({
            replaceFragment(TrainTicketsArchiveFragment.newInstance())
        })
    }

    override fun openArchiveTicket(order: TrainTicketsArchivePackBean.Order, position: Int) {
        replaceFragment(TrainTicketsArchiveTicketPagerFragment.newInstance(order, position))
    }

    override fun openArchiveOrder(order: TrainTicketsArchivePackBean.Order, ref: String) {
        replaceFragment(TrainTicketsArchiveDetailedFragment.newInstance(order, ref))
    }

    override fun openExchangeCalculation(currencyExchangeModel: CurrencyExchangeModel) {
        replaceFragment(ExchangeCalculationFragment.newInstance(currencyExchangeModel))
    }

    /**
     * showServicesList and openServicesList place the same fragment in the same way.
     */
    override fun showServicesList(model: ServiceListInputModel) {
        replaceFragment(ServicesListFragment.newInstance(model))
    }

    override fun openServicesList(model: ServiceListInputModel) {
        replaceFragment(ServicesListFragment.newInstance(model))
    }

    /**
     * The face-pay screens share the "FACE_PAY" back-stack name so the flow can be popped as a
     * group.
     */
    override fun openFacePayGreeting(facePayState: FacePayState) {
        replaceFragment(FacePayGreetingFragment.newInstance(facePayState),
                stackName = "FACE_PAY")
    }

    /**
     * An instance already in the manager under the tagOf tag is reused, so it keeps its state and
     * the facePayState passed in is ignored; that state is used only when a new fragment is
     * created.
     */
    override fun openFacePaySettings(facePayState: FacePayState, enableAnimation: Boolean) {
        val fragmentTag = tagOf(FacePaySettingsFragment::class)
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
                as? FacePaySettingsFragment
                ?: FacePaySettingsFragment.newInstance(facePayState)

        fragment.setEnableAnimation(enableAnimation)
        replaceFragment(fragment, stackName = "FACE_PAY")
    }

    open fun openFacePayFromDeeplink() {
        viewModel.onFacePayOpenFromDeeplinkRequested()
    }

    override fun openFacePayCamera(facePayState: FacePayState) {
        replaceFragment(FacePayCameraFragment.newInstance(facePayState),
                stackName = "FACE_PAY")
    }

    override fun openPassengerServices(data: PurchasingData) {
        replaceFragment(PassengerServicesFragment.newInstance(data))
    }

    override fun openPassengers(data: PurchasingData) {
        replaceFragment(TrainTicketsPassengerFragment.newInstance(data))
    }

    override fun openTrainTicketsPayment(bookingOneWay: TrainTicketsBookingOneWayBean, carInfo: TrainPlaceDataBean, userInfo: TrainTicketsPassengerUserInfoBean) {
        replaceFragment(TrainTicketsPaymentFragment.newInstance(bookingOneWay, carInfo, userInfo))
    }

    override fun openTrainTicketsForecast(bookingOneWay: TrainTicketsBookingOneWayBean, card: Card?) {
        replaceFragment(TrainTicketsForecastFragment.newInstance(bookingOneWay, card))
    }

    override fun openSeatChoose(trainHash: String, carTypePosition: Int, carTypesList: List<CarTypeBean>, departureDate: String) {
        replaceFragment(TrainSeatChooseFragment.newInstance(trainHash, carTypePosition, carTypesList, departureDate))
    }

    override fun openTrainSearch(it: TrainStartData) {
        replaceFragment(TrainTicketsSearchFragment.newInstance(it.stationFromCode, it.stationToCode,
                it.stationToName, it.stationFromName, it.departureDate),
                stackName = "TRAIN_TICKETS")
    }

    /**
     * With needClearPrevious, an earlier train flow is popped before the start screen is added
     * under the same group name, so only one train flow is left on the stack.
     */
    override fun openTrainStart(needClearPrevious: Boolean) {
        viewModel.runAfterCheck({
            if (needClearPrevious) {
                supportFragmentManager.popBackStack("TRAIN_TICKETS",
                        FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            replaceFragment(TrainStartFragment.newInstance(), stackName = "TRAIN_TICKETS")
        })
    }

    override fun openTrainRoute(openRouteData: OpenRouteData) {
        replaceFragment(TrainTicketRouteFragment.newInstance(openRouteData),
                stackName = "TRAIN_TICKETS")
    }

    override fun openTicketDetails(openTicketDetailsData: OpenTicketEvent) {
        replaceFragment(TrainTicketDetailFragment.newInstance(
                openTicketDetailsData.train, openTicketDetailsData.stationFrom, openTicketDetailsData.stationTo),
                stackName = "TRAIN_TICKETS")
    }

    open fun openScanner() {
        // The scanner receives this activity as an argument when it is created.
        replaceFragment(ScannerFragment.newInstance(this@MainActivity))
    }

    open fun openUpdateApp() {
        UpdateAppActivity.start(this)
    }

    override fun openDebtInfo(data: DebtInfoFragment.Args) {
        replaceFragment(DebtInfoFragment.newInstance(data))
    }

    /**
     * Whether the detail is added to the back stack is left to the caller; the deep-link path sets
     * it from whether other screens are present.
     */
    open fun openStatementDetail(statementModel: StatementModel, 
                                 needAddToBackStack: Boolean, isLaunchFromHistory: Boolean) {
        val fragment = StatementsDetailFragment.newInstance(statementModel, isLaunchFromHistory)
        replaceFragment(fragment, needAddToBackStack)
    }

    override fun openMRCashPrePay(contractBean: ContractBean, isEarlyRepayment: Boolean) {
        replaceFragment(MRCashPrePayFragment.newInstance(contractBean, isEarlyRepayment))
    }

    override fun openMRCashPay(contractBean: ContractBean) {
        replaceFragment(MRCashPayFragment.newInstanceFromContract(contractBean))
    }

    override fun openMRCashPayment(preparePaymentBean: PreparePaymentResponseBean, contractBean: ContractBean, cardId: String, isEarlyRepayment: Boolean, isFullRepayment: Boolean) {
        replaceFragment(MRCashPayFragment.newInstance(preparePaymentBean, contractBean, cardId, isEarlyRepayment, isFullRepayment))
    }

    /**
     * The virtual card opens as a service with no data; the check response passed in is not
     * forwarded.
     */
    override fun openVirtualCard(virtualCardCheckResponse: VirtualCardCheckResponse) {
        ServicesListHelper.openService(this, ServiceId.virtual_card, null)
    }

    /**
     * A new Router is created on each call, bound to the main container and the view model.
     */
    fun createNavigator(): Router {
        return Router(this, supportFragmentManager, R.id.mainFrame, viewModel)
    }

    /** One screen back: the top of the back stack is popped. */
    fun goBack() = supportFragmentManager.popBackStack()

    /** Opens [fragment] in the main container (the older screens' name for replaceFragment). */
    fun showFragment(fragment: Fragment, addToBackStack: Boolean) = replaceFragment(fragment, addToBackStack)

    /**
     * Replaces whatever occupies the container. By default the back-stack name and the tag are
     * both the fragment's class name, e.g. replaceFragment(RenameCardFragment.newInstance(id)) is
     * tagged and stacked under RenameCardFragment's full name, which is what the tag lookups in
     * this class expect. Passing stackName groups screens without changing their tag.
     */
    fun replaceFragment(fragment: Fragment, needAddToBackStack: Boolean = true,
                        stackName: String = fragment.javaClass.name,
                        tag: String? = fragment.javaClass.name) {
        supportFragmentManager.inTransaction {
            replace(containerId, fragment, tag)
            if (needAddToBackStack) addToBackStack(stackName)
        }
    }

    /**
     * && binds tighter than ||, so this is true when location is not granted and that request was
     * not skipped, or when notifications are off and that request was not skipped. For example,
     * location granted with notifications off and not skipped gives true.
     */
    private fun needsLocationPermission() : Boolean {
        return !hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                && !AppPreferences.isLocationRequestSkipped()
                || !NotificationManagerCompat.from(this).areNotificationsEnabled()
                && !AppPreferences.isNotificationsRequestSkipped()
    }

    companion object {

        /**
         * The caller is finished and a MainActivity is started with CLEAR_TOP; the "serviceIdName"
         * and "serviceData" extras are read back by handleServiceIntent in the started instance.
         */
        fun startWithService(activity: Activity, serviceId: ServiceId, serviceData: String?) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("serviceIdName", serviceId)
            intent.putExtra("serviceData", serviceData)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.finish()
            activity.startActivity(intent)
        }

        /**
         * Starts MainActivity in a fresh, cleared task, and its onCreate sends that task to the
         * background because of the "moveToBack" extra.
         */
        fun startAndMoveToBack(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("moveToBack", true)
            context.startActivity(intent)
        }

        /**
         * Replaces any existing task with a new one rooted at MainActivity, with no extras, so
         * onCreate takes its normal start path.
         */
        fun startNewTask(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }
}
