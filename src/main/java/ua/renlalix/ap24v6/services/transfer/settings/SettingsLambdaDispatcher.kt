/*
 * Runs one of a fixed set of small actions chosen by the case index passed to the constructor, so
 * one class can stand in for many single-argument callbacks. Cases that take a ScreenRequest open
 * screens or start a network request; others pull a single value out of a JSON string, a map or
 * PIN screen data; one copies a tracked cookie from response headers into a shared store; the rest
 * forward auth responses or intents. Action cases return Unit, extractor cases return the
 * extracted value, and any index without a case throws UnsupportedOperationException.
 */
package ua.renlalix.ap24v6.services.transfer.settings

import android.content.Intent

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.V
import com.google.android.gms.internal.mlkit_vision_text_common.X
import com.google.android.gms.internal.mlkit_vision_text_common.i0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.android.gms.measurement.internal.G0


import java.util.concurrent.TimeoutException

import org.json.JSONObject

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.flutterbridge.FlutterViewActivity
import ua.renlalix.ap24v6.main.launchers.FlutterLauncher
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.facepay.FacePayState
import ua.renlalix.ap24v6.services.home.digitalcards.DigitalCardsAboutFragment
import ua.renlalix.ap24v6.services.parking.TypedParseFunction
import ua.renlalix.ap24v6.services.transfer.TransferSuccess
import ua.renlalix.ap24v6.services.transfer.unknown_status.ShouldRepeatPaymentViewModel
import ua.renlalix.ap24v6.services.transfer.unknown_status.UnknownPaymentStatusViewModel
import ua.renlalix.ap24v6.services.userinfo.voicebiometrics.VoiceBiometricBeanToken
import ua.renlalix.ap24v6.services.userinfo.voicebiometrics.VoiceBiometricsCallbacks
import ua.renlalix.ap24v6.services.wallet_add_card.otherbank.WalletAddOtherBankCardViewModel
import ua.renlalix.ap24v6.servicenavigation.NavigationUtils
import ua.renlalix.ap24v6.slot_for_cash.SlotForCashArgs
import ua.renlalix.ap24v6.storage.database.AppDatabaseHolder
import ua.renlalix.ap24v6.utils.StringTypeToken
import ua.renlalix.auth.ResponseBean
import ua.renlalix.auth.admin.AdminFormViewModel
import ua.renlalix.auth.emailpassword.EmailPasswordFormViewModel
import ua.renlalix.auth.facebook.FacebookFormViewModel
import ua.renlalix.auth.shared.AuthSdk
import ua.renlalix.auth.socialemail.SocialEmailFormViewModel
import ua.renlalix.confirmcore.ScreenData
import ua.renlalix.confirmcore.api.CommonApi
import ua.renlalix.confirmcore.pin.bean.PinInputModel
import ua.renlalix.confirmcore.shared.logError
import ua.renlalix.confirmcore.shared.remoteLogger
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.navigation.ScreenRequest
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.NetworkConfiguration
import ua.renlalix.core.network.OkhttpNetworkConfiguration
import ua.renlalix.core.network.defaults.NetworkDefaults
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.network.helpers.PrivatResponse

/**
 * Runs one of several small callbacks, selected by [caseIndex].
 */
class SettingsLambdaDispatcher(val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Each case casts p to the type it expects, so a mismatched argument throws
     * ClassCastException. Only the cases the code creates are here; the merged form with the
     * others, which nothing creates, is kept out of the build (src/unbuilt).
     */
    override fun invoke(p: Any?): Any? = when (caseIndex) {

        // Opens the "whatsnew" channel on the request's fragment manager, with every optional
        // argument null and the final flag false.
        3 -> {
            val r = p as ScreenRequest
            FlutterViewActivity.Companion.openChannelsStandalone(r.fragmentManager, "whatsnew", null, null, null, false)
            Unit
        }

        // Sends a "voicebiometrics" request: the params are turned into JSON text by the api's
        // parser, the response type comes from VoiceBiometricBeanToken, and the result is mapped
        // through a TypedParseFunction before the screen's view model runs it.
        4 -> {
            val r = p as ScreenRequest
            val api = j0.a
                ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
            val params = n0.n("action", "get")
            val bodyJson = JSONObject(api.parser.convertToJsonText(params))
            val type = VoiceBiometricBeanToken().type
            val request = n0.i(api, ParamsHolder("voicebiometrics", null, null, bodyJson), null, type)
            val parsedRequest = request.map(G0(TypedParseFunction(api, type, 27), 20))
            val viewModel = r.viewModel
            // Both callback objects wrap the same request; variant 0 is added to the error
            // manager, and variant 1 is passed as the success handler on the next line.
            val errorManager = viewModel.errorManager.extend(VoiceBiometricsCallbacks(r, 0))
            viewModel.startRequest(parsedRequest, VoiceBiometricsCallbacks(r, 1), errorManager)
            Unit
        }

        5 -> {
            val r = p as ScreenRequest
            Navigation.navigateToFragmentDefaults(
                r.createRouter(), DigitalCardsAboutFragment::class, null, r.config, null
            )
            Unit
        }

        // Returns the "ref" string; if p is not valid JSON or has no "ref" key, getString throws
        // JSONException.
        6 -> JSONObject(p as String).getString("ref")

        8 -> {
            val r = p as ScreenRequest
            // Gson returns null for a null or empty JSON string, which the next check treats as
            // invalid input.
            val params = com.google.gson.Gson().fromJson(r.argumentsJson, SlotForCashArgs::class.java)
            // Navigates only when all three text fields are non-empty and both ids are non-zero.
            // For example, serviceId 0 or an empty address sets the invalid_input_params error
            // instead, and no navigation happens.
            if (params == null || params.branchName.isEmpty() || params.address.isEmpty() || params.serviceName.isEmpty() || params.serviceId == 0 || params.branchId == 0) r.viewModel.errorData.setValue(Message.Res(R.string.invalid_input_params))
            else NavigationUtils.navigateTo(r, "branchqueues.entry", V.a(params))
            Unit
        }

        9 -> {
            // Reads the property and discards the value, so only the getter's own effects matter
            // here.
            AppDatabaseHolder.database
            Unit
        }

        13 -> {
            val r = p as ScreenRequest
            // Starts the "fopaccount" service with its animation and no arguments.
            FlutterLauncher.startServiceWithAnimation(r.fragmentManager, "fopaccount")
            Unit
        }

        14 -> {
            val r = p as ScreenRequest
            // A null argumentsJson is passed as an empty string, so the service always receives a
            // non-null argument.
            FlutterLauncher.startServiceWithAnimation(
                r.fragmentManager,
                "card_settings.home",
                r.argumentsJson ?: ""
            )
            Unit
        }

        15 -> {
            // Returns null when the key is absent. A value that is present but not a String throws
            // ClassCastException.
            val m = p as Map<*, *>
            m["ownerFIO"] as String?
        }

        // The second cast throws unless the screen's input model is a PinInputModel.
        17 -> (p as ScreenData).inputModel as PinInputModel

        // True only when ref is non-null; case 19 returns that same ref.
        18 -> ((p as PinInputModel).ref != null)

        19 -> (p as PinInputModel).ref

        // Exact, case-sensitive comparison.
        21 -> (p as ScreenData).commandType == "show_pin_form"

        22 -> {
            val response = p as PrivatResponse
            val headers = response.headers
            // Stores the value of the tracked cookie found in the "set-cookie" headers.
            if (headers.containsKey("set-cookie")) {
                val cookieStore = X.a()
                // Each header line is split on "; ", and each part is split only at its first "=".
                // So "sid=a=b" yields the name "sid" with the value "a=b", and a part with no "="
                // stores null.
                val cookiesList = headers.getValue("set-cookie") as List<String>
                for (cookie in cookiesList) {
                    for (part in cookie.split("; ")) {
                        val keyValue = part.split("=", limit = 2)
                        if (keyValue.isNotEmpty()) {
                            val name = keyValue[0]
                            // Only the part whose name equals the store's tracked cookie name
                            // (cookieString) is kept; attribute parts like "Path=/" are skipped
                            // unless their name matches.
                            if (name == cookieStore.cookieString) {
                                // When several parts carry the tracked name, the last one
                                // processed overwrites the earlier values.
                                cookieStore.cookies[name] = if (keyValue.size > 1) keyValue[1] else null
                            }
                        }
                    }
                }
            }
            Unit
        }

        // Returns whatever onResponse returns for the bean.
        23 -> EmailPasswordFormViewModel.onResponse(p as ResponseBean)

        // Same as case 23, but routed to the secondary response handler.
        24 -> EmailPasswordFormViewModel.onSecondaryResponse(p as ResponseBean)

        28 -> {
            // Pushes the intent to every current subscriber of the auth intent subject.
            AuthSdk.intentSubject.onNext(p as Intent)
            Unit
        }

        else -> throw UnsupportedOperationException("case $caseIndex")
    }
}
