package ua.renlalix.ap24v6.services.transfer

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Handler
import android.widget.Button
import androidx.lifecycle.MediatorLiveData
import com.google.android.gms.internal.mlkit_vision_common.S2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import dynamic.components.elements.cards.Card
import dynamic.components.elements.cards.FilterBean
import dynamic.components.utils.DispatchRunnable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.flutterbridge.FlutterBridgeLambda
import ua.renlalix.ap24v6.gpay.GpayLambda
import ua.renlalix.ap24v6.repositories.Repositories
import ua.renlalix.ap24v6.servicenavigation.FunctionalKey
import ua.renlalix.ap24v6.services.facepay.FacePayState
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationCallback
import ua.renlalix.ap24v6.services.transfer.card_refill.CardRefillFragment
import ua.renlalix.ap24v6.services.transfer.card_refill.AdditionalData
import ua.renlalix.ap24v6.services.transfer.card_sharing.CardSharingFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactItem
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsViewModel
import ua.renlalix.ap24v6.services.transfer.settings.PaymentsSettingsViewModel
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.ap24v6.wallet.WalletFragment
import ua.renlalix.ap24v6.wallet.WalletViewModel
import ua.renlalix.ap24v6.wallet.groups.WalletGroupViewModel
import ua.renlalix.ap24v6.wallet.list.WalletItemCertificateHandler
import ua.renlalix.ap24v6.wallet.list.WalletListCertificateHandler
import ua.renlalix.ap24v6.wallet.list.WalletListClickListener
import ua.renlalix.ap24v6.wallet.list.WalletListLambda
import ua.renlalix.ap24v6.wallet.list.WalletSectionCertificateHandler
import ua.renlalix.auth.api.AuthApiService
import ua.renlalix.auth.api.ResponseTypeToken
import ua.renlalix.confirm.api.ConfirmApiImpl
import ua.renlalix.confirm.cvv.CvvInputHandler
import ua.renlalix.confirmcore.biometric.api.android.fingerprint.FingerprintAuthenticated
import ua.renlalix.confirmcore.biometric.api.android.fingerprint.FingerprintFailed
import ua.renlalix.confirmcore.biometric.api.android.fingerprint.FingerprintHelp
import ua.renlalix.confirmcore.biometric.api.android.fingerprint.FingerprintResultMappings
import ua.renlalix.confirmcore.biometric.api.android.fingerprint.FingerprintScanner
import ua.renlalix.confirmcore.captcha.CaptchaController
import ua.renlalix.confirmcore.face_on.home.FaceOnHomeViewModel
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.location.LocationHelper
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.navRouter2
import ua.renlalix.core.navigation.navigateByKey
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.progress.ProgressDialogController
import ua.renlalix.core.utils.emitCombined
import ua.renlalix.core.utils.hideError
import ua.renlalix.core.utils.onClickSingle
import ua.renlalix.core.utils.showError
import ua.renlalix.p24core.cards.CardsFilterConfig
import ua.renlalix.p24core.cards.CardsViewSetup
import ua.renlalix.p24core.cards.P24CardsView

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
     * ClassCastException. Kinds above 26, and negative ones, all fall through to the last branch.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val dismiss = arg as () -> Unit
                (receiver as P2pFragment).analyticsTracker.trackShown()
                // The button dismisses the sheet through onClickSingle, so quick repeated taps act
                // once.
                val dismissAction = FlutterBridgeLambda(dismiss, 2)
                ((captured as com.google.zxing.b).b as MaterialButton).onClickSingle(FlutterBridgeLambda(dismissAction, 3))
                Unit
            }
            1 -> {
                P2pViewModel.handleContactResult(
                    receiver as (Any?, Any?) -> Any?,
                    captured as () -> Unit,
                    arg as ContactItem
                )
            }
            2 -> {
                P2pViewModel.onListLoaded(receiver as P2pViewModel, captured as String, arg as List<String>)
            }
            3 -> {
                val builder = arg as CardsViewSetup
                val fragment = receiver as CardRefillFragment
                // The builder is attached to the main frame before any filter or click handler is
                // configured.
                builder.attach(fragment, R.id.mainFrame)
                val currentFilterBean = fragment.currentFilterBean
                val filterBean = CardsFilterConfig.copy(currentFilterBean, true)
                builder.setFilterConfig(filterBean)
                builder.setOnCardClick(P2pCardSelectionListener(fragment, true, 0))
                // This second filter is copied from the fragment's current filter and restricted
                // to the model's single card id.
                val currentFilterBean2 = CardsFilterConfig.copy(currentFilterBean, true)
                val list = S2.f((captured as AdditionalData).excludeCardId)
                currentFilterBean2.filterBean = FilterBean(list, false)
                builder.setFilterConfig(currentFilterBean2)
                Unit
            }
            4 -> {
                val existing = arg as Boolean
                val p24CardsFragment = (receiver as CardSharingFragment).binding
                // Both the card selector and manual card entry are toggled together, so neither
                // stays editable while the other is disabled.
                p24CardsFragment?.cardComponent?.setDisabled(existing)
                val view = (captured as () -> Any?).invoke() as P24CardsView?
                if (view != null) {
                    view.pagerAdapter.manualInputView?.setInputDisabled(existing)
                }
                Unit
            }
            5 -> {
                val card = arg as Card?
                val fragment = receiver as CardSharingFragment
                fragment.onCardSelected(card)
                // Used when neither the card nor the input model supplies a currency.
                var ccy = "UAH"
                if (fragment.binding?.currencySwitch?.isActive() == true) {
                    val keys = P2pViewModel.currencies
                    val ccy2 = fragment.inputModel?.ccy
                    val list = (listOf(ccy2) + keys).filterNotNull().distinct()
                    fragment.binding?.moneyComponent?.updateCurrencies(list)
                    fragment.binding?.moneyComponent?.setCurrency(fragment.inputModel?.ccy ?: ccy)
                } else {
                    // A blank card currency counts as missing, so the default stays in effect.
                    val cardCurrency = card?.currency?.takeUnless { it.isBlank() }
                    if (cardCurrency != null) {
                        ccy = cardCurrency
                    }
                    val list = listOf(ccy, fragment.inputModel?.ccy).filterNotNull().distinct()
                    fragment.binding?.moneyComponent?.updateCurrencies(list)
                    // The captured value is a one-time currency override. It is cleared after use,
                    // so the next selection falls back to the card currency or the default.
                    val xVar = captured as Ref.ObjectRef<String?>
                    fragment.binding?.moneyComponent?.setCurrency(xVar.element ?: ccy)
                    xVar.element = null
                }
                Unit
            }
            6 -> {
                val json = arg as String
                val model = receiver as BaseViewModel
                // A blank response means no card matched, so the user sees an error and no
                // navigation happens.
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
                    // An empty object gives no service to open, so nothing happens.
                    if (keys.hasNext()) {
                        // When a "serviceId" key exists, its value names the service and "payload"
                        // holds the data. Otherwise the first key is the service name and its
                        // value is the payload. For example, {"x":"{\"a\":1}"} opens service "x"
                        // with payload {"a":1}.
                        val index = keys.asSequence().indexOfFirst {
                            "serviceId" == it
                        }
                        val pair = if (index >= 0) {
                            Pair(
                                serviceObj.optString("serviceId"),
                                serviceObj.optString("payload")
                            )
                        } else {
                            val v = serviceObj.keys().next()
                            Pair(v, serviceObj.optString(v))
                        }
                        // A missing or empty payload becomes an empty object. A payload that is
                        // not valid JSON throws JSONException.
                        val newPayload = if (pair.second.isNullOrEmpty()) JSONObject() else JSONObject(pair.second)
                        val extraParams = captured as JSONObject
                        extraParams.keys()?.let { keys1 ->
                            while (keys1.hasNext()) {
                                val key = keys1.next()
                                // Extra parameters are added after the payload, so they overwrite
                                // payload keys with the same name. They are always stored as
                                // strings.
                                newPayload.put(key, extraParams.optString(key))
                            }
                        }
                        model.navRouter2.navigateByServiceName(
                            pair.first,
                            newPayload.toString(),
                            Config(addToBackStack = false)
                        )
                    }
                }
                Unit
            }
            7 -> {
                ContactsViewModel.onContactsLoaded(receiver as ContactsViewModel, captured as List<*>, arg as List<*>)
            }
            8 -> {
                val enabled = arg as Boolean
                (receiver as PackageManager).setComponentEnabledSetting(
                    captured as ComponentName,
                    if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
                val fpFeature = Repositories.settingsDelegate.value
                // The session flag stores the inverse of the enabled state.
                SessionData.componentDisabled = !enabled
                // postValue delivers the value on the main thread, so this branch may run on any
                // thread.
                fpFeature.enabledLiveData.postValue(enabled)
                Unit
            }
            9 -> {
                PaymentsSettingsViewModel.onCardsLoaded(
                    receiver as PaymentsSettingsViewModel,
                    captured as FacePayState,
                    arg as List<Card>
                )
            }
            10 -> {
                val dismiss = arg as () -> Unit
                val fragment = receiver as WalletFragment
                fragment.sheetTracker.trackOpened()
                val dismissAction = FlutterBridgeLambda(dismiss, fragment)
                ((captured as com.google.zxing.b).b as MaterialButton).onClickSingle(FlutterBridgeLambda(dismissAction, 3))
                Unit
            }
            11 -> {
                WalletViewModel.onWalletIdsLoaded(receiver as WalletViewModel, captured as () -> Unit, arg as List<Long>)
            }
            12 -> {
                WalletViewModel.onWalletGroupsLoaded(receiver as WalletViewModel, captured as Map<*, *>, arg as List<*>)
            }
            13 -> {
                WalletGroupViewModel.onSectionsLoaded(receiver as WalletGroupViewModel, captured as ArrayList<*>, arg)
            }
            14 -> {
                val certificateExist = arg as Boolean
                // The certificate state is only ever set to present here, never cleared. The
                // callback always receives the result.
                if (certificateExist) {
                    (receiver as WalletListCertificateHandler).certificateState.setPresent(true)
                }
                (captured as RemoteIdentificationCallback).invoke(certificateExist)
                Unit
            }
            15 -> {
                val certificateExist = arg as Boolean
                if (certificateExist) {
                    (receiver as WalletSectionCertificateHandler).certificateState.setPresent(true)
                }
                (captured as RemoteIdentificationCallback).invoke(certificateExist)
                Unit
            }
            16 -> {
                val certificateExist = arg as Boolean
                if (certificateExist) {
                    (receiver as WalletItemCertificateHandler).certificateState.setPresent(true)
                }
                (captured as RemoteIdentificationCallback).invoke(certificateExist)
                Unit
            }
            17 -> {
                val hdnRef = arg as String
                val state = mapOf(
                    Pair("cardId", captured as String),
                    Pair("ref", hdnRef)
                )
                // LinkedHashMap keeps insertion order, so the request body lists cardId, ref, cmd,
                // fingerprint, lat, lon and action in that order.
                val map = LinkedHashMap<String, Any>()
                if (state.isNotEmpty()) {
                    map.putAll(state)
                }
                map["cmd"] = "show_pin_form"
                map["fingerprint"] = ""
                // The body uses the last known location as it is, without requesting a fresh fix.
                val lastLocation = LocationHelper.lastLocation
                map["lat"] = lastLocation.latitude
                map["lon"] = lastLocation.longitude
                map["action"] = "submit"
                val networkApi = (receiver as AuthApiService).networkApi
                val body = JSONObject(networkApi.parser.convertToJsonText(map))
                val type = ResponseTypeToken().type
                val request = com.google.android.gms.internal.mlkit_common.n0.i(
                    networkApi,
                    ParamsHolder(null, null, null, body),
                    null,
                    type
                )
                val mapper = WalletListLambda(networkApi, type, 8)
                request.map(GpayLambda(3, mapper))
            }
            18 -> {
                ConfirmApiImpl.onValueReceived(receiver as ConfirmApiImpl, captured as String, arg as String)
            }
            19 -> {
                val hasFocus = arg as Boolean
                val cvvInput = receiver as CvvInputHandler
                if (!hasFocus) {
                    val layout = captured as TextInputLayout
                    // An empty field gets only the empty-field error. Validation runs only on
                    // non-empty text, and isValid is left unchanged in this case.
                    if (CvvInputHandler.textOf(cvvInput, layout).isEmpty()) {
                        cvvInput.emptyError = true
                        layout.showError(R.string.field_cant_be_empty)
                    } else {
                        cvvInput.emptyError = false
                        // Both validators must pass. Because of &&, the extra validator does not
                        // run when the format check fails.
                        val valid = (cvvInput.formatValidator as (String) -> Boolean)
                            .invoke(CvvInputHandler.textOf(cvvInput, layout)) &&
                            cvvInput.extraValidator.invoke(CvvInputHandler.textOf(cvvInput, layout))
                        cvvInput.isValid = valid
                        if (valid) {
                            layout.hideError()
                        } else {
                            layout.showError(cvvInput.errorMessage)
                        }
                    }
                }
                Unit
            }
            20 -> {
                val authRX = arg as com.mtramin.rxfingerprint.data.c
                val type = authRX.a
                // Results are matched by enum ordinal. A null type maps to -1, which falls to the
                // branch that throws.
                val branch = if (type != null) FingerprintResultMappings.`$EnumSwitchMapping$0`[type.ordinal] else -1
                val emitter = receiver as io.reactivex.ObservableEmitter<Any>
                when (branch) {
                    1 -> emitter.onNext(FingerprintAuthenticated)
                    2 -> emitter.onNext(FingerprintHelp(authRX.c, authRX.b))
                    3 -> {
                        // The failure is emitted first, then a new scan starts after 200 ms.
                        // Handler() binds to the calling thread's Looper, so this thread must have
                        // one.
                        emitter.onNext(FingerprintFailed)
                        // retry the scan after a short delay
                        Handler().postDelayed(
                            DispatchRunnable(authRX, captured as FingerprintScanner, 20, emitter),
                            200L
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            21 -> {
                val btn = arg as Button
                btn.setText(dynamic.components.R.string.retry)
                btn.setOnClickListener(
                    WalletListClickListener(
                        3,
                        receiver as CaptchaController,
                        captured as Ref.ObjectRef<*>
                    )
                )
                Unit
            }
            22 -> {
                FaceOnHomeViewModel.onFaceResult(
                    receiver as String,
                    captured as FaceOnHomeViewModel,
                    arg as String
                )
            }
            23 -> {
                BaseViewModel.onRequestError(
                    receiver as BaseViewModel,
                    captured as Message,
                    arg as Throwable
                )
            }
            24 -> {
                val pair = arg as androidx.core.util.Pair<*, *>
                val scope = receiver as AtomicInteger
                // The counter counts every reply, successful or not, so it reaches the list size
                // on the last reply. With 3 entries, failed replies 1 and 2 take the last branch,
                // and a failed reply 3 ends with the "ping failed" error.
                scope.incrementAndGet()
                // A null second value throws NullPointerException here.
                if (pair.second!! as Boolean) {
                    io.reactivex.Observable.just(pair.first!!)
                } else if (scope.get() == (captured as ArrayList<*>).size) {
                    io.reactivex.Observable.error<Any>(RuntimeException("ping failed"))
                } else {
                    io.reactivex.Observable.empty<Any>()
                }
            }
            25 -> {
                ErrorManagerBuilder.handleError(
                    receiver as (Any?) -> Any?,
                    captured as Pair<*, *>,
                    arg as Throwable
                )
            }
            26 -> {
                ProgressDialogController.onProgressChanged(
                    receiver as () -> Unit,
                    captured as ProgressDialogController,
                    arg as Boolean?
                )
            }
            else -> {
                emitCombined(receiver as Ref.ObjectRef<*>, captured as MediatorLiveData<*>, arg)
            }
        }
    }
}
