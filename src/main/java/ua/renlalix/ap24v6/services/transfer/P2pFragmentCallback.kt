/*
 * Maps a branch number fixed at construction to one reaction on a P2pFragment, so a single class
 * serves as many different one-argument callbacks. invoke casts the untyped value to whatever that
 * branch expects. Branches toggle views through the fragment's nullable binding, show snackbars,
 * navigate, pass payment models to PaymentFlutterHelper, and set FIO rules on the receiver and
 * sender cards. Shared state lives on the fragment: the snackbars list, delayHandler with
 * savedEditText, and the hasPendingExchange flag. Branch 7 builds a second instance with branch 19
 * and hands it to the restriction check.
 */
package ua.renlalix.ap24v6.services.transfer

import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.X3
import dynamic.components.elements.edittext.DispatchRunnable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.currencyexchange.ExchangeInfo
import ua.renlalix.ap24v6.currencyexchange.ExchangeInfoView
import ua.renlalix.ap24v6.currencyexchange.ExchangePrediction
import ua.renlalix.ap24v6.currencyexchange.adapter.CurrencyExchangeAdapter
import ua.renlalix.ap24v6.flutterbridge.backgroundwork.BackgroundWorkEvent
import ua.renlalix.ap24v6.services.my_payments.CorporatePaymentModel
import ua.renlalix.ap24v6.services.my_payments.MsbPaymentModel
import ua.renlalix.ap24v6.services.my_payments.PaymentFlutterHelper
import ua.renlalix.ap24v6.services.train.payment.PaymentDeferredAction
import ua.renlalix.ap24v6.services.transfer.phone_transfer.enable_service.EnableServiceFragment
import ua.renlalix.core.navigation.NoAnim
import ua.renlalix.core.navigation.SlideFromTopAnim
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.hideKeyboard
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.FilterConfig
import ua.renlalix.p24core.cards.CardsViewBinder
import ua.renlalix.p24core.cards.ui.ContactInfo
import ua.renlalix.p24core.cards.ui.SimpleInputCardView

// Handles one kind of P2pFragment event; branch selects which.
class P2pFragmentCallback(
    private val fragment: P2pFragment,
    private val branch: Int,
) : (Any?) -> Unit {
    /**
     * A value of the wrong type makes the branch's cast throw. Plain casts also fail on null,
     * while nullable casts such as `as Message?` let null through.
     */
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                val enable = value as Boolean
                // Every binding access uses ?. so when binding is null the branch changes nothing.
                fragment.binding?.tilFioForeignCard?.run {
                    if (enable) alpha = 1f else {
                        alpha = 0f
                    }
                    visibility = if (enable) View.VISIBLE else View.GONE
                }
            }

            // Hides the media block and brings back the add button with its default label.
            1 -> {
                fragment.binding?.llMedia?.gone()
                fragment.binding?.bAddMedia?.show()
                fragment.binding?.bAddMedia?.setText(R.string.add_emotion)
            }

            2 -> fragment.showMediaGreeting(value as AddMediaPayload)
            3 -> fragment.binding?.tvLicence?.show(value as Boolean)
            4 -> if (value as Boolean) fragment.showProgressDialog() else fragment.hideProgressDialog()
            5 -> {
                val message = value as TransferResultData?
                hideKeyboard(fragment.requireActivity())
                // Earlier snackbars are dismissed first. The new one is added to
                // fragment.snackbars so the next call of this branch can dismiss it too.
                fragment.dismissSnackbars()
                message?.let {
                    val msg = SnackbarMessage(it.error?.let(fragment::getMessageString).orEmpty())
                    // Dismissing this snackbar runs PaymentDeferredAction with branch 4, the
                    // fragment and the original result.
                    fragment.binding?.let { b ->
                        fragment.snackbars.add(with(fragment) { b.root.snackbar(msg, onDismissCallback = PaymentDeferredAction(4, fragment, message)) })
                    }
                }
            }

            6 -> {
                // Unlike branch 5, older snackbars are left showing and the new one is not tracked
                // in the list.
                val message = value as Message?
                hideKeyboard(fragment.requireActivity())
                message?.let {
                    val msg = SnackbarMessage(fragment.getMessageString(it))
                    fragment.binding?.let { b -> with(fragment) { b.root.snackbar(msg) } }
                }
            }

            7 -> {
                val prediction = value as ExchangePrediction?
                if (prediction != null) {
                    // If the receiver card is restriction-free, the exchange block shows at once.
                    // Otherwise P2pRestrictionChecker gets both currencies and two callbacks, the
                    // second being branch 19 of this class.
                    if (fragment.binding?.cardTo?.isRestrictionFree() == true) {
                        fragment.binding?.vRestrictedOperation?.gone()
                        fragment.binding?.llExchange?.show()
                    } else {
                        P2pRestrictionChecker.checkP2pRestriction(prediction.from, prediction.to, CurrencyExchangeFunction(fragment), P2pFragmentCallback(fragment, 19))
                    }
                    // The panel is shown only when the predicted sum is nonzero.
                    fragment.binding?.llExchangePanel?.show(!prediction.isZeroSum)
                    fragment.binding?.tvExchangeResult?.run {
                        val symbols = DecimalFormatSymbols(ExchangePrediction.UKRAINE_LOCALE)
                        symbols.currencySymbol = prediction.sumCurrency.uppercase()
                        symbols.monetaryDecimalSeparator = '.'
                        symbols.groupingSeparator = ' '
                        // The cast keeps the shared CURRENCY_FORMAT object, so these symbols and
                        // the digit limit stay set on it after this call.
                        val formatter = ExchangePrediction.CURRENCY_FORMAT as DecimalFormat
                        formatter.decimalFormatSymbols = symbols
                        // At most two decimals are printed, so a sum like 10.456 loses its third
                        // decimal digit.
                        formatter.maximumFractionDigits = 2
                        text = "${formatter.format(prediction.sum.toDouble())} ${fragment.getString(R.string.at_the_rate)}"
                    }
                } else {
                    // A null prediction hides both the restriction notice and the panel.
                    fragment.binding?.vRestrictedOperation?.gone()
                    fragment.binding?.llExchangePanel?.gone()
                }
            }

            8 -> {
                val contact = value as ContactInfo?
                // Drop a pending update before posting the new one
                fragment.savedEditText?.let { fragment.delayHandler.removeCallbacks(it) }
                // contact!! throws on null. The runnable is stored so a later call can remove it
                // if it has not run yet, leaving only the newest contact to be applied.
                val runnable = DispatchRunnable(23, fragment, contact!!)
                fragment.savedEditText = runnable
                fragment.delayHandler.post(runnable)
            }

            9 -> {
                val info = value as ExchangeInfo
                fragment.binding?.vExchangeInfo?.let { ExchangeInfoView.bind(it, info, format = CurrencyExchangeAdapter.rateFormat) }
            }

            10 -> {
                val transfer = value as TransferBase
                // Only these two subtypes navigate; any other TransferBase does nothing.
                when (transfer) {
                    is DefaultTransferBase -> X3.b(fragment).navigateDefaults(P2p.contacts, anim = NoAnim)
                    is EnablePhoneTransfer -> X3.b(fragment).navigateDefaults(P2p.enable_p2p_by_phone, EnableServiceFragment.InputModel(transfer.isEFaceActive, transfer.isServiceEnabled, transfer.hasDefaultCard), anim = SlideFromTopAnim)
                }
            }

            11 -> {
                val text = value as String?
                if (!text.isNullOrEmpty()) {
                    fragment.binding?.cardTo?.setFio(text)
                }
            }

            12 -> PaymentFlutterHelper.redirectMsbP2P(fragment.requireActivity(), fragment.viewModel, value as MsbPaymentModel)
            13 -> {
                val model = value as CorporatePaymentModel
                // The corporate model goes out as a JSON string with the keys account, sum and
                // card.
                PaymentFlutterHelper.runBackgroundEvent(
                    BackgroundWorkEvent.redirectCorporateP2PToBiplanEvent, fragment.requireActivity(), fragment.viewModel,
                    JSONObject().apply {
                        put("account", model.account)
                        put("sum", model.amount)
                        put("card", model.card)
                    }
                    .toString(),
                )
            }

            14 -> {
                val specific = value as Boolean?
                fragment.binding?.cardTo?.run {
                    // A foreign receiver card only revalidates the foreign FIO field. Any other
                    // card takes required, enabled and expanded from the flag, and specific!!
                    // throws on null here.
                    if (isForeignCard(data?.number)) fragment.foreignFioValidatable.validate() else {
                        setFioRequired(specific!!)
                        setCyrillicAllowed(true)
                        fioEnabled = specific
                        (pagerAdapter.manualInputView as? SimpleInputCardView)?.fioExpanded = specific
                        // Only the first call of this branch runs updateFioState, because this
                        // class sets hasPendingExchange to true and never clears it.
                        if (!fragment.hasPendingExchange) {
                            updateFioState(specific, specific)
                            fragment.hasPendingExchange = true
                        }
                    }
                }
            }

            15 -> {
                val result = value as CheckNameResult
                // phoneB and cardB configure the receiver card and cardA the sender card. Any
                // other tag returns before setupCurrencies.
                when (result.tag) {
                    "phoneB", "cardB" -> {
                        fragment.binding?.cardTo?.run {
                            setFioRequired(result.isRequered)
                            setCyrillicAllowed(result.isCyrillicAllowed)
                            fioEnabled = result.isRequered
                            (pagerAdapter.manualInputView as? SimpleInputCardView)?.fioExpanded = result.isRequered
                            // Existing FIO text is passed back through fioValidator.transliterate
                            // once the Cyrillic setting has changed.
                            if (!fioValue.isNullOrEmpty()) {
                                (pagerAdapter.manualInputView as? SimpleInputCardView)?.run {
                                    binding.edtFio.text?.let { fioValidator.transliterate(it, it.toString()) }
                                }
                            }
                            // Branch 15 checks hasPendingExchange but does not set it, so it keeps
                            // calling updateFioState until branch 14 sets the flag.
                            if (!fragment.hasPendingExchange) updateFioState(result.isRequered, result.isRequered)
                        }
                    }

                    "cardA" -> fragment.binding?.cardFrom?.updateFioState(result.isRequered, result.isRequered)
                    else -> return
                }
                // Only a cardA result reaches this point and calls setupCurrencies, with a null
                // currency.
                if (result.tag == "cardA") fragment.setupCurrencies(null)
            }

            16 -> fragment.binding?.edtDestination?.setText(value as String?)
            17 -> {
                val info = value as String?
                if (info != null) {
                    fragment.binding?.cardTo?.setReceiverName(info)
                }
            }

            18 -> {
                // Sets up the card picker: a dialog in mainFrame, a debit filter built from
                // cardFilterState, and a selection listener for this fragment.
                val builder = value as CardsViewBinder
                builder.createDialogBuilder(fragment, R.id.mainFrame)
                builder.setFilterConfig(FilterConfig.withDebit(fragment.cardFilterState, true))
                builder.configureListeners(P2pCardSelectionListener(fragment, false, 0))
            }

            19 -> {
                // Reached through branch 7's restriction check. It shows the notice with this
                // message and hides the exchange block.
                val message = value as String
                fragment.binding?.vRestrictedOperation?.show()
                fragment.binding?.vRestrictedOperation?.binding?.disableBuyText?.text = message
                fragment.binding?.llExchange?.gone()
            }

            else -> {
                // Every branch number outside 0 to 19 lands here. The sender card goes to
                // checkRequest with tag cardA, and when the value is false, currencies are also
                // set from moneyView's selected currency.
                val isPhone = value as Boolean
                fragment.binding?.cardFrom?.let { fragment.checkRequest(it, isPhone, "cardA") }
                if (!isPhone) fragment.setupCurrencies(fragment.moneyView.selectedCurrency)
            }
        }
    }
}
