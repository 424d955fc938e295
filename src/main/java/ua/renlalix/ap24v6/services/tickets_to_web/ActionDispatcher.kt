/*
 * Runs one of several unrelated callbacks, chosen by the id given at construction, from a single
 * invoke entry point. Ids 0, 7, 13 and 17 cast arg to ActionHelper and start navigation or network
 * work, returning Unit. Id 25 configures the network. The remaining ids are small extractors that
 * read maps, strings, regex matches or phone responses. Instances nest: branch 17 builds
 * ActionDispatcher(18) to pull a field from its own response. A wrong arg type fails with
 * ClassCastException.
 */
package ua.renlalix.ap24v6.services.tickets_to_web

import android.graphics.Color
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import dynamic.components.elements.cards.FilterBean
import org.json.JSONObject
import ua.renlalix.ap24v6.inappreview.ReviewAuthCallback as InAppReviewLambda
import ua.renlalix.ap24v6.network.ActivityStarterLambda
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.ap24v6.network.SessionResponseInterceptor
import ua.renlalix.ap24v6.servicenavigation.ServiceNavigationAction as ServiceNavigationLambda
import ua.renlalix.ap24v6.services.change_password.ChangePasswordLambda
import ua.renlalix.ap24v6.services.eds.EdsCallback
import ua.renlalix.ap24v6.services.ext_auth.ExtAuthFunction
import ua.renlalix.ap24v6.services.mobipay.ActionDispatcher as MobipayLambdas
import ua.renlalix.ap24v6.services.parking.TypedParseFunction
import ua.renlalix.ap24v6.services.scanner.CallbackAdapter
import ua.renlalix.ap24v6.services.timesheet.TimesheetViewModel
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveDetailedViewModel
import ua.renlalix.ap24v6.services.train.models.CarTypeBean
import ua.renlalix.ap24v6.services.train.search.SearchFunction
import ua.renlalix.ap24v6.services.train.start.TrainStartFragment
import ua.renlalix.ap24v6.services.train.start.TrainStartViewModel
import ua.renlalix.ap24v6.services.train.train_navigation.TrainHomeArgs as TrainNavigationParams
import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.ap24v6.services.transfer.P2pDetailViewModel
import ua.renlalix.ap24v6.services.transfer.P2pViewModel
import ua.renlalix.ap24v6.services.transfer.TransferLambda
import ua.renlalix.ap24v6.services.transfer.card_sharing.CardSharingParseFunction
import ua.renlalix.ap24v6.services.transfer.card_sharing.CardSharingTypeToken
import ua.renlalix.ap24v6.services.transfer.multybank.SelectBankViewModel
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsViewModel
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.PhoneStatusResponse
import ua.renlalix.core.navigation.ActionHelper
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.navigation.ServiceView
import ua.renlalix.core.network.NetworkConfiguration
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.p24core.cards.CardFilterConfig
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore

/**
 * Single function object whose behaviour is selected by [id]; each index is a separate callback.
 * Only the ids the code creates are here; the merged form with the others, which nothing creates,
 * is kept out of the build (src/unbuilt). The callbacks it hands on stand under their own names:
 * InAppReviewLambda is ReviewAuthCallback, ServiceNavigationLambda ServiceNavigationAction, MobipayLambdas the
 * mobipay dispatcher, TrainNavigationParams TrainHomeArgs; the auth listeners are AuthSessionManager's
 * reviewAuthCallbacks and its restore intent restoreSessionInternal.
 */
class ActionDispatcher(private val id: Int) : TicketsToWebCallback {

    override fun invoke(arg: Any?): Any? {
        return when (id) {
            0 -> {
                val action = arg as ActionHelper
                val activity = action.activity
                // The network layer must already be initialised, otherwise this throws before any
                // request is built.
                val api = j0.a
                    ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
                // The same String Type goes to both the request and the parse step, so the two
                // agree on the response shape.
                val type = StringTokenB().type
                val request = n0.h(api, type, ParamsHolder("aviatickets/v2/redirect", null, null), null, type)
                val parsed = request.map(ExtAuthFunction(2, TypedParseFunction(api, type, 14)))
                val mapped = parsed.map(CallbackAdapter(MobipayLambdas(28), 26))
                // The result goes to an EdsCallback built around the activity captured before the
                // request started.
                action.viewModel.startRequest(mapped) { EdsCallback(activity, 18).invoke(it) }
                Unit
            }
            7 -> {
                val action = arg as ActionHelper
                // The flag is true only when the payload is a TrainHomeArgs instance. It becomes
                // the third Config argument.
                val fromTrainNavigation = (action.payload as? TrainNavigationParams) != null
                AnalyticsProvider.openPage(ServiceView("tickets_train", "home", null, null))
                val router = action.router
                val config = Config(false, false, fromTrainNavigation)
                Navigation.navigateToFragmentDefaults(router, TrainStartFragment::class, null, config)
                Unit
            }
            8 -> {
                // Turns a colour match into CSS rgb text; "#FF8000" gives "rgb(255, 128, 0)".
                // Alpha is dropped, so "#80FF0000" gives "rgb(255, 0, 0)". An unparseable colour
                // makes Color.parseColor throw IllegalArgumentException.
                val match = arg as MatchResult
                val parseColor = Color.parseColor(match.value)
                val red = Color.red(parseColor)
                val green = Color.green(parseColor)
                val blue = Color.blue(parseColor)
                "rgb($red, $green, $blue)"
            }
            // A missing or null ref gives "", but a non-String value throws ClassCastException.
            10 -> (arg as Map<*, *>)["ref"] as String? ?: ""
            // The comparison is case-sensitive, so "rub" returns false.
            12 -> (arg as String) == "RUB"
            13 -> {
                val action = arg as ActionHelper
                // Only FULL auth goes straight to the card sharing screen. Any lower level first
                // has to pass through authentication.
                if ((SessionDataProvider.getSessionData() as SessionStateStore).state == AuthLevel.FULL) {
                    val router = action.router
                    val cardSharing = P2p.card_sharing
                    val config = action.config
                    Navigation.navigateDefaults(router, cardSharing, null, action.params, config)
                } else {
                    val activity = action.activity
                    val navigationCallback = ServiceNavigationLambda(action, 2)
                    val listener = InAppReviewLambda(navigationCallback, 2)
                    // The listener is registered before either auth path below can start an
                    // activity.
                    AuthSessionManager.reviewAuthCallbacks.add(listener)
                    val startActivity = ActivityStarterLambda(activity, 0)
                    // An authorized but not FULL session tries a session restore, and launches
                    // nothing if no intent comes back. An unauthorized session requests auth
                    // through the activity starter.
                    if ((AuthSessionManager.sessionData as SessionStateStore).isAuthorized()) {
                        val intent = AuthSessionManager.restoreSessionInternal(null, false)
                        if (intent != null) {
                            startActivity.invoke(intent)
                        }
                    } else {
                        AuthSessionManager.requestAuth(null, startActivity)
                    }
                }
                Unit
            }
            17 -> {
                val action = arg as ActionHelper
                val params = action.params
                // Null params skip all work. Non-null params must be JSON object text, or
                // JSONObject throws JSONException.
                if (params != null) {
                    val json = JSONObject(params)
                    // optString returns "" when hash is absent. The hash is removed so the JSON
                    // passed on to TransferLambda no longer carries it.
                    val hash = json.optString("hash")
                    json.remove("hash")
                    val api = j0.a
                        ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
                    // The request body holds action "get", the hash and scheme 1. It is serialised
                    // by the API parser and then re-read as a JSONObject.
                    val body = JSONObject(
                        api.parser.convertToJsonText(mapOf("action" to "get", "hash" to hash, "scheme" to 1))
                    )
                    val type = CardSharingTypeToken().type
                    val request = n0.i(api, ParamsHolder("ziplink", null, null, body), null, type)
                    val parsed = request.map(CardSharingParseFunction(TypedParseFunction(api, type, 23)))
                    // ActionDispatcher(18) reduces the parsed map to its value field.
                    val mapped = (parsed as io.reactivex.Single<Any>).map(SearchFunction<Any, String>(ActionDispatcher(18), 13))
                    val viewModel = action.viewModel
                    // Retries are decided by ChangePasswordLambda id 3 on the error stream. Errors
                    // that are not retried reach the view model's error manager, extended with id
                    // 4.
                    val retried = mapped.retryWhen(SearchFunction<io.reactivex.Flowable<Throwable>, org.reactivestreams.Publisher<*>>(ChangePasswordLambda(viewModel, 3), 11))
                    viewModel.startRequest(
                        retried,
                        { TransferLambda(6, viewModel, json).invoke(it) },
                        viewModel.errorManager.extend { ChangePasswordLambda(viewModel, 4).invoke(this) }
                    )
                }
                Unit
            }
            // Unlike id 10, a missing value is returned as null rather than "".
            18 -> (arg as Map<*, *>)["value"] as String?
            23 -> (arg as PhoneStatusResponse).phones
            25 -> {
                val configuration = arg as NetworkConfiguration
                // Passing false to the interceptor is the only configuration this branch changes.
                configuration.setOutInterceptor(SessionResponseInterceptor(false))
                Unit
            }
            // True only when status equals "success". A missing status compares as null and gives
            // false.
            26 -> "success" == (arg as Map<*, *>)["status"]
            // Returns null when the phones list is empty.
            27 -> (arg as PhoneStatusResponse).phones.firstOrNull()
            // Only a Boolean true counts; the string "true" or a missing key gives false.
            28 -> true == (arg as Map<*, *>)["transferEnable"]
            else -> Unit
        }
    }
}
