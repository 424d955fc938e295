/*
 * Sends one-argument callbacks from transfer, wallet, system and CVV code to the behaviour chosen
 * by kind. It casts receiver, captured and the call argument to the types that kind expects. The
 * kinds cover several jobs: tooltip wiring on P2pFragment and WalletFragment, card-picker filters
 * for card refill, and currency choice after a card is picked in card sharing. Others navigate to
 * a service described in JSON, enable or disable a component, send a PIN-form request through the
 * auth API and check the CVV field when it loses focus. An instance holds only its three
 * constructor values, but kind 5 clears the shared Ref it was given.
 */
package ua.renlalix.ap24v6.services.transfer

import android.content.ComponentName
import android.content.pm.PackageManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import dynamic.components.elements.cards.Card
import dynamic.components.elements.cards.FilterBean
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.flutterbridge.FlutterBridgeLambda
import ua.renlalix.ap24v6.gpay.GpayFunctionAdapter
import ua.renlalix.ap24v6.gpay.GpayResponseParser
import ua.renlalix.ap24v6.servicenavigation.FunctionalKey
import ua.renlalix.ap24v6.services.transfer.card_refill.CardRefillFragment
import ua.renlalix.ap24v6.services.transfer.card_refill.AdditionalData
import ua.renlalix.ap24v6.services.transfer.card_sharing.CardSharingFragment
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.ap24v6.wallet.WalletFragment
import ua.renlalix.auth.api.AuthApiService
import ua.renlalix.auth.api.ResponseTypeToken
import ua.renlalix.confirm.cvv.CvvInputHandler
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.location.LocationHelper
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.navRouter2
import ua.renlalix.core.navigation.navigateByKey
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.hideError
import ua.renlalix.core.utils.onClickSingle
import ua.renlalix.core.utils.showError
import ua.renlalix.p24core.cards.CardsFilterConfig
import ua.renlalix.p24core.cards.CardsViewSetup

/**
 * Single-argument callback shared by several screens; [kind] selects which behaviour runs
 * with the given [receiver] and [captured] values.
 */
class TransferLambda(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val captured: Any?
) : (Any?) -> Any? {

    /**
     * Each kind expects fixed runtime types for receiver, captured and arg, and a mismatch throws
     * ClassCastException. Only the kinds the code creates are here; the merged form with the
     * others, which nothing creates, is kept out of the build (src/unbuilt).
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Logs that the transfer-to-card tooltip was shown, then sets a click handler on the
            // button cast from captured. The handler is the dismiss function wrapped twice in
            // FlutterBridgeLambda. The receiver is only cast here and throws if it is not a
            // P2pFragment.
            0 -> {
                val dismiss = arg as () -> Unit
                (receiver as P2pFragment).let { AnalyticsProvider.screenEvent("transfer_to_card", "tooltip", "shown", null) }
                val dismissAction = FlutterBridgeLambda(dismiss, 2)
                ((captured as com.google.zxing.b).b as MaterialButton).onClickSingle(FlutterBridgeLambda(dismissAction, 3))
                Unit
            }
            3 -> {
                val builder = arg as CardsViewSetup
                val fragment = receiver as CardRefillFragment
                // The picker is attached to the fragment's R.id.mainFrame container before any
                // filter is set.
                builder.attach(fragment, R.id.mainFrame)
                val currentFilterBean = fragment.cardFilterState
                val filterBean = CardsFilterConfig.copy(currentFilterBean, true)
                builder.setFilterConfig(filterBean)
                // Card picks are routed back to the refill fragment through this listener.
                builder.configureListeners(P2pCardSelectionListener(fragment, true, 0))
                // This second filter is copied from the fragment's current filter and leaves out
                // the model's single card id (the card being refilled).
                val currentFilterBean2 = CardsFilterConfig.copy(currentFilterBean, true)
                val list = listOf((captured as AdditionalData).excludeCardId)
                currentFilterBean2.filterBean = FilterBean(list, false)
                builder.setFilterConfig(currentFilterBean2)
                Unit
            }
            // onCardSelected runs first, so the fragment already knows the card when the money
            // view's currencies are updated.
            5 -> {
                val card = arg as Card?
                val fragment = receiver as CardSharingFragment
                fragment.onCardSelected(card)
                var ccy = "UAH"
                // A null binding or cardFrom makes this false, so that case takes the
                // card-currency branch.
                if (fragment.binding?.cardFrom?.isManualInput() == true) {
                    val keys = P2pViewModel.currencies
                    val ccy2 = fragment.inputModel?.ccy
                    // The input model's currency comes first, then the view model's list; nulls
                    // are dropped and only the first copy of each value is kept. For example,
                    // "USD" with currencies [UAH, USD, EUR] gives [USD, UAH, EUR].
                    val list = (listOf(ccy2) + keys).filterNotNull().distinct()
                    fragment.binding?.moneyView?.updateCurrencies(list)
                    fragment.binding?.moneyView?.setCurrency(fragment.inputModel?.ccy ?: ccy)
                } else {
                    // A blank or missing card currency is ignored, so ccy stays "UAH". For
                    // example, card "EUR" with input "UAH" gives the list [EUR, UAH] and selects
                    // EUR.
                    val cardCurrency = card?.currency?.takeUnless { it.isBlank() }
                    if (cardCurrency != null) {
                        ccy = cardCurrency
                    }
                    val list = listOf(ccy, fragment.inputModel?.ccy).filterNotNull().distinct()
                    fragment.binding?.moneyView?.updateCurrencies(list)
                    // The captured Ref holds a currency that is used once. If it is set, it wins
                    // over the card currency. It is then cleared, so later picks fall back to the
                    // card currency.
                    val xVar = captured as Ref.ObjectRef<String?>
                    fragment.binding?.moneyView?.setCurrency(xVar.element ?: ccy)
                    xVar.element = null
                }
                Unit
            }
            6 -> {
                val json = arg as String
                val model = receiver as BaseViewModel
                // A blank string skips parsing and shows an error message screen instead.
                if (json.isBlank()) {
                    model.navRouter2.navigateByKey(
                        FunctionalKey.show_message,
                        args = com.google.android.gms.internal.mlkit_vision_text_common.V.a(
                            mapOf(
                                "message" to model.getString(R.string.error_card_not_found),
                                "type" to "error"
                            )
                        )
                    )
                } else {
                    val serviceObj = JSONObject(json)
                    val keys = serviceObj.keys()
                    // An object with no keys navigates nowhere.
                    if (keys.hasNext()) {
                        val index = keys.asSequence().indexOfFirst {
                            "serviceId" == it
                        }
                        // A serviceId key makes serviceId and payload the pair. Otherwise the
                        // first key is the service name and its string value is the payload:
                        // {"transfer":"{}"} gives ("transfer", "{}"). optString gives "" for a
                        // missing payload.
                        val pair = if (index >= 0) {
                            Pair(
                                serviceObj.optString("serviceId"),
                                serviceObj.optString("payload")
                            )
                        } else {
                            val v = serviceObj.keys().next()
                            Pair(v, serviceObj.optString(v))
                        }
                        // A non-empty payload must parse as a JSON object, or JSONObject throws
                        // JSONException.
                        val newPayload = if (pair.second.isNullOrEmpty()) JSONObject() else JSONObject(pair.second)
                        val extraParams = captured as JSONObject
                        extraParams.keys()?.let { keys1 ->
                            while (keys1.hasNext()) {
                                val key = keys1.next()
                                // Extra parameters overwrite payload keys with the same name,
                                // stored as strings. For example, payload {"amount":5} with extra
                                // {"amount":7} becomes {"amount":"7"}.
                                newPayload.put(key, extraParams.optString(key))
                            }
                        }
                        // Navigation uses addToBackStack = false.
                        model.navRouter2.navigateByServiceName(
                            pair.first,
                            newPayload.toString(),
                            Config(addToBackStack = false)
                        )
                    }
                }
                Unit
            }
            8 -> {
                // true sets the component to ENABLED and false to DISABLED. DONT_KILL_APP keeps
                // the app process running through the change.
                val enabled = arg as Boolean
                (receiver as PackageManager).setComponentEnabledSetting(
                    captured as ComponentName,
                    if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
                // SessionData keeps the opposite of the flag, so it is true after a disable.
                SessionData.componentDisabled = !enabled
                Unit
            }
            10 -> {
                // Works like kind 0, but it records that the sheet opened, and the dismiss wrapper
                // also gets the fragment.
                val dismiss = arg as () -> Unit
                val fragment = receiver as WalletFragment
                fragment.sheetTracker.trackOpened()
                val dismissAction = FlutterBridgeLambda(dismiss, fragment)
                ((captured as com.google.zxing.b).b as MaterialButton).onClickSingle(FlutterBridgeLambda(dismissAction, 3))
                Unit
            }
            17 -> {
                // The body carries captured as cardId and the argument as ref, plus fixed cmd and
                // action values and the latitude and longitude of the last known location.
                val hdnRef = arg as String
                val state = mapOf(
                    Pair("cardId", captured as String),
                    Pair("ref", hdnRef)
                )
                val map = LinkedHashMap<String, Any>()
                if (state.isNotEmpty()) {
                    map.putAll(state)
                }
                map["cmd"] = "show_pin_form"
                map["fingerprint"] = ""
                val lastLocation = LocationHelper.lastLocation
                map["lat"] = lastLocation.latitude
                map["lon"] = lastLocation.longitude
                map["action"] = "submit"
                val networkApi = (receiver as AuthApiService).networkApi
                // The map is turned into JSON text by the network API's parser and read back as a
                // JSONObject to serve as the request body.
                val body = JSONObject(networkApi.parser.convertToJsonText(map))
                val type = ResponseTypeToken().type
                val request = com.google.android.gms.internal.mlkit_common.n0.i(
                    networkApi,
                    ParamsHolder(null, null, null, body),
                    null,
                    type
                )
                val mapper = GpayResponseParser(networkApi, type, 8)
                // This kind returns the mapped request rather than Unit, so the caller gets the
                // request object.
                request.map(GpayFunctionAdapter(3, mapper))
            }
            19 -> {
                val hasFocus = arg as Boolean
                val cvvInput = receiver as CvvInputHandler
                // Gaining focus does nothing; checks run only when the field loses focus.
                if (!hasFocus) {
                    val layout = captured as TextInputLayout
                    // Empty text sets emptyError and shows the fixed empty-field message; isValid
                    // is left as it was in that case.
                    if (CvvInputHandler.textOf(cvvInput, layout).isEmpty()) {
                        cvvInput.emptyError = true
                        layout.showError(R.string.field_cant_be_empty)
                    } else {
                        cvvInput.emptyError = false
                        // Both validators must accept the text. Because && stops at the first
                        // false, extraValidator runs only when formatValidator passes.
                        val valid = cvvInput.formatValidator
                            .invoke(CvvInputHandler.textOf(cvvInput, layout)) &&
                            cvvInput.extraValidator.invoke(CvvInputHandler.textOf(cvvInput, layout))
                        cvvInput.isValid = valid
                        if (valid) {
                            layout.hideError()
                        } else {
                            // A failed check shows the handler's own errorMessage instead of the
                            // empty-field text.
                            layout.showError(cvvInput.errorMessage)
                        }
                    }
                }
                Unit
            }
            else -> throw UnsupportedOperationException("kind $kind")
        }
    }
}
