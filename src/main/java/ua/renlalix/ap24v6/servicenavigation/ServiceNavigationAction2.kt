/*
 * Turns a fixed integer id into one behaviour, so each instance works as a single callback that
 * can be passed where a function from Any? to Any? is expected. Most cases cast the argument to
 * ScreenRequest and open a service screen, either by route name with JSON arguments, through
 * Flutter launchers, or through the host activity's router. Other cases are mappers that transform
 * a value: they extract JSON fields, rename credit-limit review documents, or convert model lists
 * for autocomplete. Some cases do not navigate at once and instead hand a nested action to
 * NavigationUtils.observeSessionData. Each case casts its argument to the type it expects, so an
 * argument of another type throws ClassCastException.
 */
package ua.renlalix.ap24v6.servicenavigation

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.camera.camera2.internal.F
import com.google.android.gms.internal.mlkit_vision_common.C4
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.Q
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.channels.ChannelManager
import ua.renlalix.ap24v6.flutterbridge.FlutterViewActivity
import ua.renlalix.ap24v6.main.ServicesActivity
import ua.renlalix.ap24v6.main.launchers.FlutterLauncher
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.repositories.TutorialsRepository
import ua.renlalix.ap24v6.services.activity.navigation.ActivityRoute
import ua.renlalix.ap24v6.services.administration.AdministrationParams
import ua.renlalix.ap24v6.services.cardsetting.CardSettingsData
import ua.renlalix.ap24v6.services.cardsetting.CreditLimitAuthCallback
import ua.renlalix.ap24v6.services.cardsetting.SettingsCardViewModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitRepositoryImpl
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.Model
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.ModelsResponse
import ua.renlalix.ap24v6.services.ext_auth.ExtAppBusinessInfo
import ua.renlalix.ap24v6.services.ext_auth.ExtAppInfo
import ua.renlalix.ap24v6.services.ext_auth.ExtAppInfoAndService
import ua.renlalix.ap24v6.services.ext_auth.ExtAppNav
import ua.renlalix.ap24v6.services.ext_auth.ExtAppServiceData
import ua.renlalix.ap24v6.services.mobipay.PaymentBundleHolder
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.services.tickets_to_web.TicketsToWeb
import ua.renlalix.ap24v6.services.train.start.PurchaseAction
import ua.renlalix.ap24v6.services.train.train_navigation.Train
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.ScreenRequest
import ua.renlalix.core.navigation.ServiceView
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.observeOnce
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionStateStore
import unnamed.LambdaDispatcher

class ServiceNavigationAction2(val id: Int) : (Any?) -> Any? {

    constructor(repository: CreditLimitRepositoryImpl, id: Int) : this(id)

    /**
     * Cases that only cause side effects fall through to the final return of Unit. Cases that
     * compute a value return it early instead.
     */
    override fun invoke(value: Any?): Any? {
        // Any id outside 0..28, including negative ids, reaches the else branch, which expects an
        // ArrayList of Model.
        when (id) {
            0 -> {
                val request = value as ScreenRequest
                // showOnboarding is 1 while the "branchqueues" tutorial should still be shown and
                // 0 otherwise, and isFromServices is always false. For example, a pending tutorial
                // yields {"showOnboarding":1,"isFromServices":false}.
                NavigationUtils.navigateTo(
                    request,
                    "branchqueues.home",
                    JSONObject()
                        .put(
                            "showOnboarding",
                            if ((ServiceLocator.getCardStore() as TutorialsRepository)
                                    .shouldShowTutorial("branchqueues")
                            ) 1 else 0
                        )
                        .put("isFromServices", false).toString()
                )
            }
            1 -> {
                val request = value as ScreenRequest
                // Users with the special role get a long toast and no navigation. All other users
                // are routed with the request's own arguments, or with an empty string when it has
                // none.
                if (SessionData.hasSpecialUserRole()) {
                    Toast.makeText(
                        W3.a(),
                        R.string.discount_cards_available_only_bank_client,
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    NavigationUtils.navigateTo(
                        request,
                        "discount_cards",
                        request.argumentsJson ?: ""
                    )
                }
            }
            2 -> {
                val request = value as ScreenRequest
                // Navigation waits on session data, and the nested ServiceNavigationAction with
                // index 0 carries the request until that data is observed.
                NavigationUtils.observeSessionData(ServiceNavigationAction(request, 0))
            }
            3 -> {
                val request = value as ScreenRequest
                // A request without arguments passes an empty string rather than null.
                SettingsCardViewModel.Companion.startCreditLimit(
                    request.fragmentManager,
                    request.argumentsJson ?: ""
                )
            }
            4 -> {
                val router = value as ScreenRequest
                // Only the request's fragmentManager is handed on to HomeServicesAction, not the
                // whole request.
                NavigationUtils.observeSessionData(HomeServicesAction(router.fragmentManager, 0))
            }
            5 -> {
                val request = value as ScreenRequest
                NavigationUtils.observeSessionData(ServiceNavigationAction(request, 1))
            }
            6 -> {
                val request = value as ScreenRequest
                // Opens the chat with a fixed channel id and a fixed name.
                FlutterViewActivity.Companion.openChannelsChat(
                    request.fragmentManager,
                    "channel:help",
                    "help"
                )
            }
            7 -> {
                val request = value as ScreenRequest
                // The operator screen receives a JSON object whose only key is companyId, taken
                // from ChannelManager.getBotId().
                FlutterViewActivity.Companion.openChannelsOperator(
                    request.fragmentManager,
                    JSONObject().put(
                        "companyId",
                        ChannelManager.getBotId()
                    )
                )
            }
            8 -> {
                val request = value as ScreenRequest
                val activity = request.fragmentManager
                // The whole case does nothing unless the host is a ServicesActivity, because it
                // needs that activity's router, view model and error handling.
                if (activity is ServicesActivity) {
                    val argumentsJson = request.argumentsJson
                    // With no usable arguments, the legal links decide the route. If both links
                    // are present, the route is jur.home when legalPersonOpenedAccountAttr equals
                    // "PB" and fopaccount otherwise. If only the legal-person link is present, the
                    // code opens the external-app flow with a fixed appJur config. If neither link
                    // is present, nothing happens.
                    if (argumentsJson == null || argumentsJson.isBlank()) {
                        if (SessionData.hasLegalPersonLink() && SessionData.hasLegalPhizLink()) {
                            if ("PB" == SessionData.legalPersonOpenedAccountAttr) {
                                FlutterLauncher.startServiceWithAnimation(activity, "jur.home")
                            } else {
                                FlutterLauncher.startServiceWithAnimation(activity, "fopaccount")
                            }
                        } else if (SessionData.hasLegalPersonLink() && !SessionData.hasLegalPhizLink()) {
                            // The fixed JSON is parsed into ExtAppServiceData. The same string is
                            // later passed on unparsed as the service arguments.
                            val data = JsonConverterFactory.getInstance().convertToPojoModel(
                                "{\"account\" : \"appJur\", \"closeOnCancel\" : false} ",
                                ExtAppServiceData::class.java
                            )
                            // If the parse fails or the account comes back empty, the code shows a
                            // generic retry-later error and closes the activity.
                            if (data == null || data.account.length <= 0) {
                                val text = activity.getString(dynamic.components.R.string.operation_failed_please_try_again_later)
                                activity.onError(text)
                                activity.finish()
                            } else {
                                activity.navRouter2.navigate(
                                    ExtAppNav.home,
                                    ExtAppInfoAndService(
                                        data.account,
                                        data.sid,
                                        "{\"account\" : \"appJur\", \"closeOnCancel\" : false} ",
                                        null,
                                        data.closeOnCancel
                                    )
                                )
                            }
                        }
                    } else {
                        // Arguments are parsed in two stages. The whole string is read as
                        // ExtAppBusinessInfo, then its externalAppInfo string is read as
                        // ExtAppInfo, with "{}" as the fallback when that string is absent.
                        val inst: JsonConverterFactory = JsonConverterFactory
                        val businessInfo = inst.getInstance().convertToPojoModel(
                            argumentsJson,
                            ExtAppBusinessInfo::class.java
                        )
                        val extAppJson = businessInfo?.externalAppInfo
                        val baseViewModel = activity.viewModel
                        // Any exception thrown while parsing or navigating is passed to the view
                        // model's error manager. A null parse result or a failed identification
                        // check is reported the same way, with a new Exception.
                        try {
                            val extData = inst.getInstance().convertToPojoModel(
                                extAppJson ?: "{}",
                                ExtAppInfo::class.java
                            )

                            if (extData != null) {
                                // Outside a legal-person session the calling app has to identify itself fully
                                if (SessionData.isLegalPersonAuthorized() ||
                                    (!extData.applicationCertificateHash.isNullOrEmpty() &&
                                            !extData.playMarketUrl.isNullOrEmpty() &&
                                            !extData.playMarketId.isNullOrEmpty() &&
                                            !extData.callback.isNullOrEmpty())
                                ) {
                                    activity.navRouter2.navigate(
                                        ExtAppNav.home,
                                        ExtAppInfoAndService(
                                            "appJur", null,
                                            argumentsJson,
                                            extData, false
                                        )
                                    )
                                    // Returning here skips the error report that follows. That
                                    // report runs only when the external app could not be opened.
                                    return Unit
                                }
                            }
                            (baseViewModel as BaseP24ViewModel).getErrorManager().parseError(Exception())
                        } catch (e: Exception) {
                            (baseViewModel as BaseP24ViewModel).getErrorManager().parseError(e)
                        }
                    }
                }
            }
            9 -> {
                val request = value as ScreenRequest
                // Two separate tutorial flags are sent. payoneerOnboarding follows the "payoneer"
                // tutorial and payoneerRequisites follows the "payoneerRequisites" tutorial. For
                // example, if only the first tutorial is pending, the arguments are
                // {"payoneerOnboarding":1,"payoneerRequisites":0}.
                NavigationUtils.navigateTo(
                    request,
                    "payoneer.home",
                    JSONObject()
                        .put(
                            "payoneerOnboarding",
                            if ((ServiceLocator.getCardStore() as TutorialsRepository)
                                    .shouldShowTutorial("payoneer")
                            ) 1 else 0
                        )
                        .put(
                            "payoneerRequisites",
                            if ((ServiceLocator.getCardStore() as TutorialsRepository)
                                    .shouldShowTutorial("payoneerRequisites")
                            ) 1 else 0
                        ).toString()
                )
            }
            10 -> {
                val request = value as ScreenRequest
                // The same "payoneer" tutorial flag is reused here under the key payoneerTutorial.
                NavigationUtils.navigateTo(
                    request,
                    "transfers_express",
                    JSONObject().put(
                        "payoneerTutorial",
                        if ((ServiceLocator.getCardStore() as TutorialsRepository)
                                .shouldShowTutorial("payoneer")
                        ) 1 else 0
                    ).toString()
                )
            }
            11 -> {
                val request = value as ScreenRequest
                // Q.a receives a fixed page address and the request's fragmentManager, with null
                // as its third argument.
                Q.a(
                    "https://bank.example/accredited-companies",
                    request.fragmentManager,
                    null
                )
            }
            12 -> {
                val request = value as ScreenRequest
                // str stays null, which means the history opens without filters, unless the
                // arguments are a PaymentBundleHolder whose payment type is TO_ENVELOPE or
                // TO_ENVELOPE_OTHER. In that case the history is filtered to debit p2p and
                // envelope payments.
                var str: String? = null
                val argumentsPassed = request.arguments
                if (argumentsPassed is PaymentBundleHolder) {
                    val paymentType = argumentsPassed.paymentType
                    if (paymentType === TemplateType.TO_ENVELOPE_OTHER || paymentType === TemplateType.TO_ENVELOPE) {
                        str =
                            "{\"filters\":[{\"field\":\"DC\",\"values\":[\"DB\"]},{\"field\":\"PAYMENT_TYPE\",\"values\":[\"p2p\", \"envelopes\"]}]}"
                    }
                }
                if (argumentsPassed is ActivityRoute) {
                }
                // The archive page view is sent to analytics before the history screen opens.
                AnalyticsProvider.openPage(ServiceView("archive", "home", "deeplink", "home"))
                NavigationUtils.navigateTo(request, "activity.transactions_history", str)
            }
            13 -> {
                val request = value as ScreenRequest
                // Fixed filters limit the history to debit mobipay payments. filtersVisibility
                // locks the transaction type to debit and hides category selection. The
                // surrounding newlines and spaces are part of the string.
                NavigationUtils.navigateTo(
                    request,
                    "activity.transactions_history",
                    "\n        {\"filters\":[{\"field\":\"DC\",\"values\":[\"DB\"]},{\"field\":\"PAYMENT_TYPE\",\"values\":[\"mobipay\"]}],\"filtersVisibility\": {\"transactionType\": \"debit\",\"showCategorySelection\": false}}\n        "
                )
            }
            14 -> {
                val request = value as ScreenRequest
                // This is the same filter layout as the mobipay case, but it selects p2p and
                // envelope debits.
                NavigationUtils.navigateTo(
                    request,
                    "activity.transactions_history",
                    "\n        {\"filters\":[{\"field\":\"DC\",\"values\":[\"DB\"]},{\"field\":\"PAYMENT_TYPE\",\"values\":[\"p2p\",\"envelopes\"]}],\"filtersVisibility\": {\"transactionType\": \"debit\",\"showCategorySelection\": false}}\n        "
                )
            }
            15 -> {
                // This is a predicate. It returns true only when the parameters' primary field
                // equals "cardId".
                return (value as AdministrationParams).primary == "cardId"
            }
            16 -> {
                val request = value as ScreenRequest
                // The train archive opens with the PURCHASE action and the request's own config.
                request.createRouter().navigate(
                    Train.archive_main,
                    PurchaseAction.PURCHASE,
                    config = request.config
                )
            }
            17 -> {
                val request = value as ScreenRequest
                request.createRouter().navigateTo(ChannelsServices.inquiries)
            }
            18 -> {
                val request = value as ScreenRequest
                request.createRouter().navigateTo(TicketsToWeb.archive_plane)
            }
            19 -> {
                val request = value as ScreenRequest
                val fragmentManager = request.fragmentManager
                // The card id is read from the parsed request arguments under the key cardId.
                val cardId = request.parseArguments().get("cardId").toString()
                val viewModel = request.viewModel
                // CardSettingsData ties together the view model's error LiveData and the shared
                // cards LiveData. Errors posted through it therefore reach this screen's view
                // model.
                val obj2: CardSettingsData = CardSettingsData(
                    viewModel.errorData as MutableLiveData<Any?>,
                    CardsServiceHolder.getCardsService().getCardsLiveData() as MutableLiveData<Any?>
                )
                val lambdaDispatcher = LambdaDispatcher(29, cardId, viewModel)
                val requiredSession = (obj2.sessionState as SessionStateStore).getState()
                // When there is no authentication, the code first posts a login-required message
                // and then starts authentication, giving it a callback that holds the dispatcher.
                // Otherwise it waits for exactly one value from sourceData and passes it to F,
                // built from the dispatcher with 5.
                if (requiredSession == AuthLevel.NO_AUTH) {
                    val error = Message.Res(R.string.to_perform_that_action_must_first_login)
                    obj2.errorData.postValue(error)
                    AuthSessionManager
                        .authenticateFromActivity(fragmentManager, CreditLimitAuthCallback(obj2, lambdaDispatcher))
                } else {
                    observeOnce(
                        obj2.sourceData,
                        F(lambdaDispatcher, 5)
                    )
                }
            }
            20 -> {
                value as Int
            }
            21 -> {
                for (modelsResponse in (value as CreditLimitResponse).getDocumentsForReview()) {
                    // Cases 21, 23, 24 and 25 each append the current timestamp to every review
                    // document's filename. This changes the response's own models, so the new
                    // names stay on them afterwards. The content is then passed to C4.a under the
                    // name doc_<filename>.pdf. For example, filename "contract" with timestamp T
                    // becomes doc_contractT.pdf.
                    modelsResponse.filename = (modelsResponse.filename + CreditLimitRepositoryImpl.currentTimestamp())
                    C4.a(
                        modelsResponse.content,
                        String.format("doc_%s.%s", modelsResponse.filename, "pdf")
                    )
                }
            }
            // Returns the "ref" field, or an empty string when the key is absent. Input that is
            // not valid JSON makes the JSONObject constructor throw JSONException.
            22 -> return JSONObject(value as String).optString("ref")
            23 -> {
                for (modelsResponse2 in (value as CreditLimitResponse).getDocumentsForReview()) {
                    modelsResponse2.filename = (modelsResponse2.filename + CreditLimitRepositoryImpl.currentTimestamp())
                    C4.a(
                        modelsResponse2.content,
                        String.format("doc_%s.%s", modelsResponse2.filename, "pdf")
                    )
                }
            }
            24 -> {
                for (modelsResponse3 in (value as CreditLimitResponse).getDocumentsForReview()) {
                    modelsResponse3.filename = (modelsResponse3.filename + CreditLimitRepositoryImpl.currentTimestamp())
                    C4.a(
                        modelsResponse3.content,
                        String.format("doc_%s.%s", modelsResponse3.filename, "pdf")
                    )
                }
            }
            25 -> {
                for (modelsResponse4 in (value as CreditLimitResponse).getDocumentsForReview()) {
                    modelsResponse4.filename = (modelsResponse4.filename + CreditLimitRepositoryImpl.currentTimestamp())
                    C4.a(
                        modelsResponse4.content,
                        String.format("doc_%s.%s", modelsResponse4.filename, "pdf")
                    )
                }
            }
            // Returns the response's marks unchanged.
            26 -> return (value as ModelsResponse).marks
            // Returns the map's "message" entry, or null when the key is missing. A value that is
            // not a String throws on the cast.
            27 -> return (value as Map<*, *>).get("message") as String?
            28 -> {
                val request = value as ScreenRequest
                // The arguments are passed as they are, so a null argumentsJson reaches the
                // launcher as null.
                FlutterLauncher.startServiceWithAnimation(
                    request.fragmentManager,
                    "creditLimit.doc_sign_file",
                    request.argumentsJson
                )
            }
            else -> return (value as ArrayList<*>).map {
                // Each Model becomes an AutocompleteComponentData built from its id and name, in
                // the list's order. An empty list yields an empty list.
                val model = it as Model
                AutocompleteComponentData(model.id, model.name)
            }
        }
        // Every case that does not return its own value returns Unit here.
        return Unit
    }
}
