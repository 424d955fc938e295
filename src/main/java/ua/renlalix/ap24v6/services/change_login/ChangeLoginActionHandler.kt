/*
 * Runs one of many unrelated single-argument callbacks, chosen by the integer given at
 * construction, so one class can serve wherever a (Any?) -> Any? function is expected. Each branch
 * casts its input to the type it expects, so a mismatched input throws ClassCastException instead
 * of returning a value. Some branches pull a reference or a boolean out of a response, others take
 * a ScreenRequest and open a screen or service, and the fallback treats the input as a Throwable.
 * The handler holds no state besides actionIndex, so calls may repeat in any order.
 */
package ua.renlalix.ap24v6.services.change_login

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.V
import com.google.android.gms.internal.mlkit_vision_text_common.j0

import dynamic.components.utils.GsonParser

import org.json.JSONObject

import ua.renlalix.ap24v6.flutterbridge.FlutterViewActivity
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.backgroundwork.BackgroundWorkEvent
import ua.renlalix.ap24v6.main.FlutterMainActivity
import ua.renlalix.ap24v6.main.launchers.FlutterLauncher
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResponseParser
import ua.renlalix.ap24v6.services.change_password.BaseViewModelAction
import ua.renlalix.ap24v6.services.change_password.ChangePasswordResponse
import ua.renlalix.ap24v6.services.change_password.PasswordCriteriaResponseType
import ua.renlalix.ap24v6.services.eds.BaseEdsViewModel
import ua.renlalix.ap24v6.services.eds.create_password.CreateEdsPasswordViewModel
import ua.renlalix.ap24v6.services.facepay.FacePayRepositoryImpl.SaveFaceResponse
import ua.renlalix.ap24v6.services.facepay.camera.FacePayCameraViewModel
import ua.renlalix.ap24v6.services.flutter_navigation.HelpCardServiceArgBean
import ua.renlalix.ap24v6.services.flutter_navigation.RebuildCardServiceArgBean
import ua.renlalix.ap24v6.services.main_navigation.MainJsonModel
import ua.renlalix.ap24v6.services.mobipay.MobiPayDetailViewModel
import ua.renlalix.ap24v6.services.mobipay.MobiPayFragment
import ua.renlalix.ap24v6.services.mobipay.MobiPayViewModel
import ua.renlalix.ap24v6.services.mobipay.Mobipay
import ua.renlalix.ap24v6.services.transfer.TransferSuccess
import ua.renlalix.ap24v6.servicenavigation.HomeServicesAction
import ua.renlalix.ap24v6.servicenavigation.NavigationUtils
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.ap24v6.repositories.ChainMapFunction
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.navigation.ScreenRequest
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.toDoubleOrZero
import ua.renlalix.p24core.cards.models.CardModel

// Holds several single-argument callbacks; actionIndex selects which one runs. Indices that nothing
// creates and that no longer compile are left out; the merged form is kept in src/unbuilt.
class ChangeLoginActionHandler(
    val actionIndex: Int
) : (Any?) -> Any? {

    /**
     * The result type depends on the branch: a String?, a Boolean or Unit, so each caller must
     * expect the type that its index yields.
     */
    override fun invoke(any: Any?): Any? {

        // Any index without its own branch, such as 5 or 28, reaches the else branch, which
        // expects a Throwable.
        return when (actionIndex) {

            // Indices 0 and 1 behave identically.
            0 -> (any as ChangeLoginResponse).ref
            1 -> (any as ChangeLoginResponse).ref
            2 -> {
                val model = any as ChangePasswordResponse
                // True only for these three status strings. Any other value, including null, gives
                // false.
                model.requestStatus == "SUCCESS"
                    || model.requestStatus == "NOT_FOUND"
                    || model.requestStatus == "ERROR"
            }
            // A missing key gives null, but a non-String value under "ref" throws
            // ClassCastException.
            3 -> (any as Map<*, *>)["ref"] as String?
            4 -> {
                val request = any as ScreenRequest
                // Stops with this message if the network instance has not been set up before this
                // branch runs.
                val netApi = j0.a
                    ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
                val params = n0.n("action", "showChangePasswordData")
                // The params are turned into JSON text and parsed again, so the request body is a
                // JSONObject.
                val body = JSONObject(netApi.parser.convertToJsonText(params))
                val responseType = PasswordCriteriaResponseType().type
                // The call targets the changepassword endpoint with that body. Its result is then
                // mapped through a ChainMapFunction that wraps a CreditLimitResponseParser for the
                // same response type.
                val call = n0.i(netApi, ParamsHolder("changepassword", null, null, body), null, responseType)
                val parser = CreditLimitResponseParser(netApi, responseType, 5)
                val mapped = call.map(ChainMapFunction(1, parser))
                val viewModel = request.viewModel
                val action = BaseViewModelAction(viewModel, 0)
                // The view model starts the mapped request, and each result is passed to a
                // BaseViewModelAction built with index 0.
                viewModel.startRequest(mapped) { action(it) }
                Unit
            }
            // Indices 8 and 10 only check the input's type and always return true.
            8 -> {
                any as String
                true
            }
            // True only when "status" is exactly the string "0". A missing key yields "" and so
            // false, while text that is not valid JSON throws JSONException.
            9 -> JSONObject(any as String).optString("status") == "0"
            10 -> {
                any as Throwable
                true
            }
            // Indices 13 and 14 behave identically.
            13 -> (any as SaveFaceResponse).confirmRef
            14 -> (any as SaveFaceResponse).confirmRef
            16 -> {
                val request = any as ScreenRequest
                // A null argumentsJson is passed on as an empty string.
                FlutterLauncher.startServiceWithAnimation(request.activity, "loan_cash_navigation.home", request.argumentsJson ?: "")
                Unit
            }
            17 -> {
                val request = any as ScreenRequest
                NavigationUtils.openService(request, "diia_cards_navigation.home", V.a(request.arguments))
                Unit
            }
            18 -> {
                val request = any as ScreenRequest
                var arguments = request.arguments
                // Arguments are resolved in order: a typed HelpCardServiceArgBean, then one parsed
                // from argumentsJson, then a bean built from the app config's helpcard.
                if (arguments !is HelpCardServiceArgBean) {
                    arguments = request.argumentsJson?.let {
                        JsonConverterFactory.instance.convertToPojoModel(it, HelpCardServiceArgBean::class.java)
                    }
                }
                var bean = arguments
                if (bean == null) {
                    val appConfig = SessionData.getAppConfig()
                    bean = HelpCardServiceArgBean(helpCard = appConfig?.helpcard)
                }
                // An existing deeplinkFromDiia is kept. Only a null one is filled from
                // request.fromDeeplink. The !! throws if serialization yields null.
                val json = V.a(
                    if (bean.deeplinkFromDiia == null) bean.copy(deeplinkFromDiia = request.fromDeeplink) else bean
                )!!
                NavigationUtils.openService(request, "help_card.home", json)
                Unit
            }
            19 -> {
                val request = any as ScreenRequest
                val appConfig = SessionData.getAppConfig()
                // Skips opening only when the request came from a deeplink and the config has no
                // madeuaCard. For example, fromDeeplink true with madeuaCard null opens nothing.
                if (appConfig?.madeuaCard != null || !request.fromDeeplink) {
                    FlutterLauncher.startServiceWithAnimation(request.activity, "madeua_card", request.argumentsJson ?: "")
                }
                Unit
            }
            20 -> {
                val request = any as ScreenRequest
                val activity = request.activity
                val rebuildCard = SessionData.getAppConfig()?.rebuildCard
                // Uses the same deeplink rule as index 19. Outside a deeplink, the bean is built
                // even when rebuildCard is null.
                if (!request.fromDeeplink || rebuildCard != null) {
                    val json = V.a(RebuildCardServiceArgBean(rebuildCard))!!
                    FlutterLauncher.startServiceWithAnimation(activity, "rebuild_card.home", json)
                }
                Unit
            }
            21 -> {
                val request = any as ScreenRequest
                val showOnboarding =
                    if (ServiceLocator.getTutorialsRepository().shouldShowTutorial("tickets_bus")) 1 else 0
                val activity = request.activity
                val json = JSONObject().put("showOnboarding", showOnboarding).toString()
                FlutterLauncher.startServiceWithAnimation(activity, "tickets_bus.home", json)
                Unit
            }
            22 -> {
                // Only checks that the input is a CardModel.
                any as CardModel
                Unit
            }
            23 -> {
                val request = any as ScreenRequest
                val context: Context = request.activity
                val argumentsJson = request.argumentsJson
                // Every path opens the main activity. Only a parsed closeAllScreens value that is
                // not null also sends the backToHome event. Null JSON, a null field and a parse
                // failure all skip that event.
                if (argumentsJson != null) {
                    try {
                        if (GsonParser.instance().parse(argumentsJson, MainJsonModel::class.java).closeAllScreens != null) {
                            startMainActivity(context)
                            P24FlutterEngine.executeBackgroundEvent(BackgroundWorkEvent.backToHome)
                            // Returns from invoke at once, so the fallback startMainActivity below
                            // does not run a second time.
                            return Unit
                        }
                    } catch (e: Exception) {
                        startMainActivity(context)
                        return Unit
                    }
                }
                startMainActivity(context)
                Unit
            }
            24 -> {
                val request = any as ScreenRequest
                val activity = request.activity
                // Passes a HomeServicesAction built with index 1 to the session check as its
                // follow-up action.
                FlutterViewActivity.checkSessionStateAndStartGuestSessionIfNeed(
                    activity,
                    HomeServicesAction(activity, 1)
                )
                Unit
            }
            // True for strings of three or more characters. For example, "ab" gives false and
            // "abc" gives true.
            26 -> (any as String).length > 2
            27 -> {
                val request = any as ScreenRequest
                // An empty argument map leads to plain navigation to the Mobipay home without an
                // input model.
                val params = request.parseArguments()
                if (params.isNotEmpty()) {
                    // The safe casts turn missing or non-String values into null instead of
                    // throwing.
                    val from = params["from"] as? String
                    val to = params["to"] as? String
                    val amount = params["amt"] as? String
                    val router = request.router
                    val home = Mobipay.home
                    val amountValue = amount.toDoubleOrZero()
                    Navigation.navigate(
                        router,
                        home,
                        MobiPayFragment.InputModel(cardFrom = from, phone = to, amt = amountValue),
                        config = request.config
                    )
                } else {
                    Navigation.navigate(
                        request.router,
                        Mobipay.home,
                        config = request.config
                    )
                }
                Unit
            }
            else -> MobiPayViewModel.onRequestError(any as Throwable)
        }
    }

    // Brings the main screen to the front without service arguments.
    private fun startMainActivity(context: Context) {
        // CLEAR_TOP together with SINGLE_TOP removes activities above an existing main activity
        // and delivers this intent to it instead of creating a new one.
        val intent = Intent(context, FlutterMainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("service_args", null as String?)
        context.startActivity(intent)
    }
}
