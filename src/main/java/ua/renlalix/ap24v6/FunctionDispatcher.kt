/*
 * Carries out one of many small actions chosen by an integer case id fixed at construction, so a
 * single class can be passed wherever a one-argument function is expected. The register methods
 * fill a DI Module. Plain bindings go into module.map as Eager or Lazy providers keyed by
 * TypeHolder. Factory bindings go into mapFactories as a ScopeHolder wrapping another
 * FunctionDispatcher (cases 2, 4, 5 and 7), so the same invoke later builds the requested object
 * from its argument. The remaining cases handle screen requests for currency exchange and basket
 * confirmation, log errors, and react to session changes. The session cases share
 * GooglePayManager.initialized: case 22 sets it when the auth level reaches FULL, and case 23
 * reads it.
 */
package ua.renlalix.ap24v6

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import aws.smithy.kotlin.runtime.http.operation.v
import com.google.android.gms.internal.mlkit_vision_text_common.w4
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dynamic.components.elements.cards.CardsComponentViewState
import io.reactivex.Single
import java.util.Date
import javax.net.ssl.SSLHandshakeException
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.actualization.ActualizationCallback
import ua.renlalix.ap24v6.actualization.ErrorConsumer
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchange
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModelDeeplink
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeViewModel
import ua.renlalix.ap24v6.dependencies.AppLanguageProvider
import ua.renlalix.ap24v6.dependencies.CardsPinView
import ua.renlalix.ap24v6.dependencies.PlayIntegrityRetrier
import ua.renlalix.ap24v6.docssign.DocsSignLoader
import ua.renlalix.ap24v6.flutterbridge.FlutterCardsBridge
import ua.renlalix.ap24v6.flutterbridge.methods.methods.GetServiceLinks
import ua.renlalix.ap24v6.flutterbridge.methods.methods.UpdateTemplate
import ua.renlalix.ap24v6.gpay.GooglePayManager
import ua.renlalix.ap24v6.network.NetworkTag
import ua.renlalix.ap24v6.network.RxFunctionAdapter
import ua.renlalix.ap24v6.network.StateMarker
import ua.renlalix.ap24v6.repositories.ProviderFactory
import ua.renlalix.ap24v6.repositories.ServiceLinksStateHolder
import ua.renlalix.ap24v6.repositories.UserPreferencesRepository
import ua.renlalix.ap24v6.storage.database.dao.ServiceLinksStorageContract
import ua.renlalix.ap24v6.reauth.ReAuthInternalViewModel
import ua.renlalix.ap24v6.repositories.TrainTicketsLocalStore
import ua.renlalix.ap24v6.repositories.RepositoryContract
import ua.renlalix.ap24v6.services.archive.models.ArchiveData
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitMarker
import ua.renlalix.ap24v6.services.eds.EdsResponseMarker
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationListener
import ua.renlalix.ap24v6.services.mobipay.MobipayRepository
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.BasketConfirmInputData
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.basket_confirm.BasketConfirmScreen
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsMarker
import ua.renlalix.confirm.SuccessResponseHandler
import ua.renlalix.confirmcore.base.ConfirmCoreCallback
import ua.renlalix.confirmcore.pin.PinScreen
import ua.renlalix.confirmcore.shared.AppThemeInfo
import ua.renlalix.confirmcore.shared.FlowCallbacks
import ua.renlalix.confirmcore.shared.LabelProvider
import ua.renlalix.confirmcore.shared.OtpReceiverFactory
import ua.renlalix.confirmcore.shared.RemoteLoggerHolder
import ua.renlalix.core.EagerProvider
import ua.renlalix.core.LazyProvider
import ua.renlalix.core.Module
import ua.renlalix.core.ScopeHolder
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.location.LocationHelperInterface
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.logger.exception_remote_recorder.ExceptionRecorder
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenRequest
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.network.NetworkConfiguration
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.Retry
import ua.renlalix.core.network.errors.SessionExpiredException
import ua.renlalix.core.utils.LanguageUtilP24Core
import ua.renlalix.core.utils.RetryDataHolder
import ua.renlalix.p24core.activity.BasePayActivity
import ua.renlalix.p24core.activity.PayHelper
import ua.renlalix.p24core.activity.PayHelperOwner
import ua.renlalix.p24core.cards.P24CardsView
import ua.renlalix.p24core.cards.repositories.CardsCallback
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.cards.repositories.CardsSyncBase
import ua.renlalix.p24core.confirm.ConfirmResult
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionMarker
import ua.renlalix.p24core.sessiondata.SessionStateStore
import ua.renlalix.p24core.utils.Marker

/**
 * Each case casts p1 to the type its branch needs, so passing the wrong argument type for a caseId
 * throws ClassCastException before any work is done.
 */
class FunctionDispatcher(
    val caseId: Int
) : Function1<Any?, Any?> {

    /**
     * The string argument is ignored; this constructor always selects case 28, the archive-data
     * lookup.
     */
    constructor(unused: String) : this(28)

    /**
     * Each branch returns whatever its helper returns. Register and logging cases yield Unit,
     * while factory cases (2, 4, 5, 7, 28) yield the object they build, which is what the DI
     * container or Rx chain receives.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        // A new Date is assigned rather than the old one being changed, so code that kept the
        // previous Date object still sees the earlier time; for example, 12:00:00 becomes 12:01:00
        // only in ServerTimeSync.serverDate.
        0 -> {
            // Shift the stored server time forward by one minute
            ServerTimeSync.serverDate =
                Date(ServerTimeSync.serverDate.time + 60000)
            Unit
        }
        1 -> {
            registerAppModule(p1 as Module)
        }
        2 -> {
            // Factory case: registerAppModule binds Retry to a ScopeHolder around
            // FunctionDispatcher(2), so this runs with a RetryDataHolder when a Retry is needed.
            createSessionRetry(p1 as RetryDataHolder)
        }
        3 -> {
            registerRepositories(p1 as Module)
        }
        4 -> {
            // Factory case for DeeplinkHandler, registered in registerAppModule with
            // FunctionDispatcher(4).
            createActivityBinder(p1 as BasePayActivity)
        }
        5 -> {
            // Factory case for PayHelper. The BasketConfirmScreen it returns is the object that
            // confirmBasket and handleBasketData later cast payHelper back to.
            createPayHelper(p1 as Activity)
        }
        6 -> {
            registerCardsCallback(p1 as Module)
        }
        7 -> {
            // Factory case for PinScreen, registered in registerConfirmDependencies with
            // FunctionDispatcher(7); the argument must be a LayoutInflater.
            createCardsPinView(p1 as LayoutInflater)
        }
        8 -> {
            registerLocation(p1 as Module)
        }
        9 -> {
            registerMobipay(p1 as Module)
        }
        10 -> {
            registerConfirmDependencies(p1 as Module)
        }
        11 -> {
            registerNetworkConfiguration(p1 as Module)
        }
        12 -> {
            registerEds(p1 as Module)
        }
        13 -> {
            registerNetworkTag(p1 as Module)
        }
        14 -> {
            registerMaintenance(p1 as Module)
        }
        15 -> {
            androidx.compose.animation.c.z(p1)
            throw NullPointerException()
        }
        16 -> {
            openCurrencyExchange(p1 as ScreenRequest)
        }
        18 -> {
            FlutterCardsBridge.logSetOrderSuccess(p1)
        }
        19 -> {
            FlutterCardsBridge.logSetOrderError(p1 as Throwable)
        }
        20 -> {
            // Cases 20, 21 and 24 share the same logging, so distinct callbacks can each get their
            // own dispatcher id while reporting errors the same way.
            logError(p1 as Throwable)
        }
        21 -> {
            logError(p1 as Throwable)
        }
        22 -> {
            // Receives the new auth level; only FULL changes any state.
            onSessionStateChanged(p1 as AuthLevel)
        }
        23 -> {
            // p1 is ignored here; the refresh reads everything it needs from global holders.
            refreshGooglePayStatuses()
        }
        24 -> {
            logError(p1 as Throwable)
        }
        25 -> {
            confirmBasket(p1 as ScreenRequest)
        }
        26 -> {
            handleBasketData(p1 as ScreenRequest)
        }
        27 -> {
            ReAuthInternalViewModel.onSslHandshakeFailed(p1 as SSLHandshakeException)
        }
        28 -> {
            // Also reached through the String constructor.
            firstArchiveData(p1 as List<*>)
        }
        else -> {
            // Every id without a branch of its own ends here, and p1 must then be an AuthLevel or
            // the cast throws.
            w4.a(p1 as AuthLevel)
        }
    }

    companion object {

        /**
         * Only the first element is looked at. [] or [null, x] gives an error Single with
         * IllegalStateException, and [a, b] gives Single.just(a) with b ignored. A first element
         * of another type makes the cast throw ClassCastException instead of producing an error
         * Single.
         */
        private fun firstArchiveData(dataList: List<*>): Single<ArchiveData> {
            val data = dataList.firstOrNull() as ArchiveData?
            return if (data == null) {
                Single.error(IllegalStateException("Expecting first non null item"))
            } else {
                Single.just(data)
            }
        }

        /**
         * Turns the holder's startActivityLiveData into a one-shot Single through
         * RxFunctionAdapter case 0, then into a Flowable. A Flowable made from a Single emits at
         * most one item, so the returned Retry pairs SessionExpiredException with a trigger that
         * fires at most once.
         */
        private fun createSessionRetry(holder: RetryDataHolder): Retry {
            val startActivityLiveData = holder.startActivityLiveData
            val single = Single.create(RxFunctionAdapter(startActivityLiveData, 0))
            @Suppress("UNCHECKED_CAST")
            val retryTrigger = single.toFlowable() as io.reactivex.Flowable<Unit>
            return Retry(SessionExpiredException::class, retryTrigger)
        }

        /**
         * Never resets the flag: a drop to a lower auth level leaves GooglePayManager.initialized
         * true once it has been set.
         */
        private fun onSessionStateChanged(arg: AuthLevel) {
            if (arg == AuthLevel.FULL) {
                GooglePayManager.initialized = true
            }
        }

        /**
         * Statuses are loaded only when the card list is non-null and non-empty and the session is
         * FULL; with no cards or a lower auth level that step is skipped.
         * refreshCardGooglePayStatuses runs in every case. If tapAndPay is null, the safe call
         * skips loading without error.
         */
        private fun refreshGooglePayStatuses() {
            val cards = CardsServiceHolder.getCardsService()
                .cardsLiveData.value as Collection<*>?
            if (cards != null && cards.isNotEmpty() &&
                (SessionDataProvider.getInstance() as SessionStateStore)
                    .getState() == AuthLevel.FULL
            ) {
                val errorConsumer = ErrorConsumer(2)
                // This is the flag that onSessionStateChanged sets; reading it into a local passes
                // the value current at this moment.
                val initialized = GooglePayManager.initialized
                GooglePayManager.tapAndPay?.loadGooglePayStatuses(
                    GooglePayManager,
                    errorConsumer,
                    initialized
                )
            }
            GooglePayManager.refreshCardGooglePayStatuses()
        }

        private fun logError(e: Throwable) {
            LoggerFactory.getInstance().e(e)
        }

        private fun registerAppModule(module: Module) {
            // Map entries bind a type to a provider object. The mapFactories entries bind Retry,
            // DeeplinkHandler and PayHelper to a ScopeHolder around a FunctionDispatcher, so the
            // matching invoke case builds each one from the argument it is given.
            module.map.put(TypeHolder(CardmenLoaderSchedule::class), EagerProvider(v(22)))
            module.mapFactories.put(TypeHolder(Retry::class), ScopeHolder(FunctionDispatcher(2)))
            module.map.put(TypeHolder(Marker::class), EagerProvider(v(23)))
            module.map.put(TypeHolder(CardsSyncBase::class), LazyProvider(v(24)))
            module.map.put(TypeHolder(SessionMarker::class), LazyProvider(v(25)))
            module.map.put(TypeHolder(ConfirmResult::class), EagerProvider(v(26)))
            module.map.put(TypeHolder(AuthLauncher::class), LazyProvider(v(27)))
            module.mapFactories.put(
                TypeHolder(DeeplinkHandler::class),
                ScopeHolder(FunctionDispatcher(4))
            )
            module.mapFactories.put(TypeHolder(PayHelper::class), ScopeHolder(FunctionDispatcher(5)))
            module.map.put(TypeHolder(ExceptionRecorder::class), LazyProvider(v(28)))
            // Unlike its neighbours, this binding uses a lambda that creates an
            // AppConfirmNavigationProvider directly.
            module.map.put(TypeHolder(ua.renlalix.p24core.confirm.ConfirmNavigationProvider::class), LazyProvider { AppConfirmNavigationProvider() })
        }

        private fun registerRepositories(module: Module) {
            // RepositoryContract comes from ServiceFactory case 17, while most other types here
            // come from v cases 14 to 21.
            module.map.put(TypeHolder(RepositoryContract::class), LazyProvider(ServiceFactory(17)))
            module.map.put(TypeHolder(TrainTicketsLocalStore::class), LazyProvider(v(14)))
            module.map.put(TypeHolder(RemoteIdentificationListener::class), LazyProvider(v(15)))
            module.map.put(TypeHolder(ActualizationCallback::class), LazyProvider(v(16)))
            module.map.put(TypeHolder(DocsSignLoader::class), LazyProvider(v(17)))
            module.map.put(TypeHolder(ContactsMarker::class), EagerProvider(v(18)))
            module.map.put(TypeHolder(LanguageUtilP24Core::class), LazyProvider(v(19)))
            module.map.put(TypeHolder(RemoteLoggerHolder::class), LazyProvider(v(20)))
            // The credit limit repository is asked for under both of its names; one instance serves both.
            val creditLimitRepository = LazyProvider(v(21))
            module.map.put(TypeHolder(CreditLimitMarker::class), creditLimitRepository)
            module.map.put(TypeHolder(ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitRepository::class), creditLimitRepository)
            // The service links repository reads its storage and the home-screen state through DI.
            module.map.put(TypeHolder(ServiceLinksStorageContract::class), LazyProvider(ProviderFactory(4)))
            module.map.put(TypeHolder(ServiceLinksStateHolder::class), LazyProvider { UserPreferencesRepository() })
        }

        private fun createActivityBinder(arg: BasePayActivity): DeeplinkHandler {
            return DeeplinkHandler(arg)
        }

        private fun createPayHelper(arg: Activity): BasketConfirmScreen {
            // Registered as the PayHelper factory. Basket handling later assumes
            // PayHelperOwner.payHelper holds exactly this type.
            return BasketConfirmScreen(com.bumptech.glide.load.resource.bitmap.G(arg), arg)
        }

        private fun registerCardsCallback(module: Module) {
            module.map.put(TypeHolder(CardsCallback::class), LazyProvider(ServiceFactory(0)))
        }

        /**
         * Builds a CardsPinView container holding a P24CardsView limited to debit and
         * foreign-filtered cards, with manual card input turned off. The view state is cast to
         * CardsComponentViewState, which throws if the component uses another state type. The
         * state is then changed and assigned back through viewState, so any work that setter does
         * runs with the new flags.
         */
        private fun createCardsPinView(inflater: LayoutInflater): ViewGroup {
            val context = inflater.context
            val cardPinView: ViewGroup = CardsPinView(context)
            val cardsComponent = P24CardsView(context)
            val state = cardsComponent.viewState
            val cardsState = state as CardsComponentViewState
            cardsState.isDebit = true
            cardsState.isForeignFilter = true
            cardsState.isManualInput = false
            cardsComponent.viewState = state
            cardsComponent.setTitle(R.string.select_card)
            cardPinView.addView(cardsComponent)
            return cardPinView
        }

        /**
         * Every binding here is lazy and comes from a ServiceFactory case, except PinScreen, which
         * is a factory binding built by createCardsPinView.
         */
        private fun registerConfirmDependencies(module: Module) {
            module.map.put(TypeHolder(ConfirmCoreCallback::class), LazyProvider(ServiceFactory(3)))
            module.map.put(TypeHolder(StateMarker::class), LazyProvider(ServiceFactory(6)))
            module.mapFactories.put(TypeHolder(PinScreen::class), ScopeHolder(FunctionDispatcher(7)))
            module.map.put(TypeHolder(LabelProvider::class), LazyProvider(ServiceFactory(7)))
            module.map.put(TypeHolder(AppLanguageProvider::class), LazyProvider(ServiceFactory(8)))
            module.map.put(TypeHolder(AppThemeInfo::class), LazyProvider(ServiceFactory(9)))
            module.map.put(TypeHolder(IntHolder::class), LazyProvider(ServiceFactory(10)))
            module.map.put(TypeHolder(OtpReceiverFactory::class), LazyProvider(ServiceFactory(11)))
            module.map.put(TypeHolder(FlowCallbacks::class), LazyProvider(ServiceFactory(12)))
            module.map.put(TypeHolder(PlayIntegrityRetrier::class), LazyProvider(ServiceFactory(13)))
            module.map.put(TypeHolder(SuccessResponseHandler::class), LazyProvider(ServiceFactory(4)))
            module.map.put(TypeHolder(LottieMessageProvider::class), LazyProvider(ServiceFactory(5)))
        }

        private fun registerMobipay(module: Module) {
            // This is the one eager binding among the single-binding register methods that use
            // ServiceFactory, apart from maintenance and network configuration.
            module.map.put(TypeHolder(MobipayRepository::class), EagerProvider(ServiceFactory(16)))
        }

        private fun registerLocation(module: Module) {
            module.map.put(TypeHolder(LocationHelperInterface::class), LazyProvider(ServiceFactory(2)))
        }

        private fun registerMaintenance(module: Module) {
            // The second TypeHolder argument sets this Destination binding apart from other
            // bindings of the same class.
            module.map.put(
                TypeHolder(Destination::class, "maintenance"),
                EagerProvider(ServiceFactory(14))
            )
        }

        private fun registerNetworkConfiguration(module: Module) {
            module.map.put(TypeHolder(NetworkConfiguration::class), EagerProvider(ServiceFactory(15)))
        }

        private fun registerEds(module: Module) {
            module.map.put(TypeHolder(EdsResponseMarker::class), LazyProvider(ServiceFactory(1)))
        }

        private fun registerNetworkTag(module: Module) {
            module.map.put(TypeHolder(NetworkTag::class), LazyProvider(v(29)))
        }

        /**
         * Accepts either argumentsJson (deeplink JSON) or arguments (an already-built object), and
         * the JSON wins when both are present. With neither, an invalid-input message is posted to
         * the view model. For example, currencyA=USD and currencyB=USD is rejected, while USD/EUR
         * builds a model with currency USD and currencySale EUR and navigates there.
         */
        private fun openCurrencyExchange(arg: ScreenRequest) {
            val arguments = arg.argumentsJson
            val viewModel = arg.viewModel

            if (arguments == null && arg.arguments == null) {
                viewModel.errorData.value =
                    Message.Res(R.string.invalid_input_params)
                return
            }

            if (arguments != null) {
                try {
                    val deeplink = Gson().fromJson(
                        arguments, CurrencyExchangeModelDeeplink::class.java
                    )
                    // Gson can return null, for instance on empty input, and identical currencies
                    // make no exchange pair; both cases report invalid input instead of
                    // navigating.
                    if (deeplink == null || deeplink.currencyA == deeplink.currencyB) {
                        viewModel.errorData.value = Message.Res(
                            R.string.invalid_input_params
                        )
                        return
                    }
                    // isDeeplinkSource is set only for models built from a deeplink.
                    val model = CurrencyExchangeModel(
                        currency = deeplink.currencyA,
                        currencySale = deeplink.currencyB,
                        isDeeplinkSource = true
                    )

                    // The deeplink path keeps this navigation off the back stack, whereas the
                    // object path below uses the default Config.
                    arg.createRouter().navigateDefaults(
                        CurrencyExchange.exchange_calculation,
                        model,
                        config = Config(addToBackStack = false)
                    )
                } catch (_: JsonSyntaxException) {
                    viewModel.errorData.value = Message.Res(
                        R.string.invalid_input_params
                    )
                }
            } else {
                // The arguments object is passed on unchanged, with no check that its currencies
                // differ.
                arg.createRouter().navigateDefaults(
                    CurrencyExchange.exchange_calculation,
                    arg.arguments
                )
            }
        }

        /**
         * Does nothing unless the request's fragmentManager is a PayHelperOwner. Its payHelper is
         * cast to the BasketConfirmScreen built by createPayHelper, so any other PayHelper throws
         * ClassCastException. Payments are loaded only when argumentsJson is present and converts
         * to a non-null BasketConfirmInputData.
         */
        private fun confirmBasket(arg: ScreenRequest) {
            val payHelper = arg.fragmentManager
            val activity: PayHelperOwner? = if (payHelper is PayHelperOwner) payHelper else null
            var serviceActivity = activity
            if (serviceActivity != null) {
                val serviceScreen =
                    (serviceActivity.payHelper as BasketConfirmScreen).helper
                val args = arg.argumentsJson
                if (args != null) {
                    val deeplinkData = serviceScreen.jsonConverter.convertToPojoModel(
                        args, BasketConfirmInputData::class.java
                    )
                    if (deeplinkData != null) {
                        serviceScreen.paymentsConfirm.loadPayments(deeplinkData)
                    }
                }
            }
        }

        /**
         * Uses the same PayHelperOwner lookup and cast as confirmBasket, but passes argumentsJson
         * to handleServiceData without parsing or a null check, leaving null handling to that
         * method.
         */
        private fun handleBasketData(arg: ScreenRequest) {
            val payHelper = arg.fragmentManager
            val activity: PayHelperOwner? = if (payHelper is PayHelperOwner) payHelper else null
            var serviceActivity = activity
            if (serviceActivity != null) {
                val serviceScreen =
                    (serviceActivity.payHelper as BasketConfirmScreen).helper
                val args = arg.argumentsJson
                serviceScreen.handleServiceData(args)
            }
        }
    }
}
