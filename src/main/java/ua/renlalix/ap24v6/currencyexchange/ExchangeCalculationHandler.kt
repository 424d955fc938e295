/*
 * Handles the exchange screen's updates and callbacks, one instance per index, with invoke casting
 * its argument to the type that index expects. Indexes 0 to 2 and 7 to 9 refresh the currency
 * pickers, the button text and state, progress, rate info and snackbars. Indexes 3 to 5 push
 * refresh requests and typed amounts to the view model. Index 6 handles single ExchangeEvents such
 * as going to the transfer screen, showing a modal or rewriting amounts. The default branch can
 * swap the two currency views, so branches read fragment.topCurrencyView and bottomCurrencyView at
 * call time rather than holding fixed views.
 */
package ua.renlalix.ap24v6.currencyexchange

import android.os.Bundle
import android.view.View

import androidx.transition.TransitionManager

import com.google.android.gms.internal.mlkit_vision_common.X3

import java.math.BigDecimal

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.ap24v6.services.transfer.P2pFragment
import ua.renlalix.ap24v6.services.transfer.checkP2pRestriction
import ua.renlalix.ap24v6.services.wallet_add_card.internetcard.AddCardsNav
import ua.renlalix.core.navigation.navigateTo
import ua.renlalix.core.snackbar.SnackbarContent
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.utils.KeyboardUtils
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.show

/** Observer and listener of the exchange screen; [index] selects what it handles. */
internal class ExchangeCalculationHandler(private val fragment: ExchangeCalculationFragment, private val index: Int) : (Any?) -> Unit {
    /**
     * Every branch casts p1 to the type its index expects, so a mismatched argument throws
     * ClassCastException. Branches 0 to 2 return early when the fragment binding is null, while 7
     * to 9 and the default branch only skip their binding calls.
     */
    override fun invoke(p1: Any?) { val f = fragment
        when (index) {
            0 -> { val p = p1 as UpdateUiEvent; val b = f.binding ?: return
                // The top view's list is built from availableCurrB and the bottom view's list from
                // availableCurrA.
                var avA: List<String> = p.availableCurrB.map { it.toString() }; val isCash = f.exchangeModel.type == "CASH"
                var avB: List<String> = p.availableCurrA.map { it.toString() }; val selA = p.selectedCurrA; val selB = p.selectedCurrB
                // Example in CASH mode: selA USD with [USD, GBP, PLN, EUR] leaves [USD, EUR],
                // while selA PLN leaves an empty list for that side.
                if (isCash) {
                    // In CASH mode PLN leaves no choice, and GBP/PLN are not offered.
                    avA = if (selA == "PLN") emptyList() else avA.filter { it != "GBP" && it != "PLN" }
                    avB = if (selB == "PLN") emptyList() else avB.filter { it != "GBP" && it != "PLN" }
                }
                f.bottomCurrencyView.availableCurrencies = avB
                f.bottomCurrencyView.currency = selB
                f.topCurrencyView.availableCurrencies = avA
                f.topCurrencyView.currency = selA
                // The first lambda enables the exchange button and the second disables it;
                // checkP2pRestriction decides which one runs for the selected pair.
                checkP2pRestriction(selA, selB, { b.btnDoExchange?.setDisabled(false) }, { b.btnDoExchange?.setDisabled(true) })
            }
            // actionName is a string resource id, so the text is its localized label, a space and
            // the currency code.
            1 -> { val p = p1 as ChangeButtonText; val b = f.binding ?: return; b.btnDoExchange?.setStateValue(f.getString(p.actionName) + " " + p.currency) }
            // true means enabled, hence the negation.
            2 -> { val p = p1 as Boolean; val b = f.binding ?: return; b.btnDoExchange?.setDisabled(!p) }
            // The clicked View is only type-checked; the error snackbar's retry action reuses this
            // index.
            3 -> { p1 as View; f.viewModel.updateRatesFromNetwork() }
            // The typed text is ignored: the bottom view's current amount is read and sent to
            // amountFromBy. Index 5 does the same for the top view with amountFromSale.
            4 -> { p1 as CharSequence; f.viewModel.amountFromBy(f.bottomCurrencyView.amount) }
            5 -> { p1 as CharSequence; f.viewModel.amountFromSale(f.topCurrencyView.amount) }
            6 -> { val p = p1 as ExchangeEvent
                    when (p) {
                        is ExchangeAction.ModelsLoaded -> {
                            f.onRatesUpdated()
                        }

                        is Apply -> {
                            val sellCurr = f.topCurrencyView.currency.orEmpty()
                            val buyCurr = f.bottomCurrencyView.currency.orEmpty()
                            // The transfer amount comes from the bottom view unless the bottom
                            // currency is UAH and the top one is not. Example: UAH to USD uses
                            // bottom (USD), USD to UAH uses top (USD), and USD to EUR uses bottom
                            // (EUR).
                            val amount = when {
                                !sellCurr.equals("UAH") && !buyCurr.equals("UAH") -> {
                                    f.bottomCurrencyView
                                }
                                f.topCurrencyView.currency == "UAH" -> {
                                    f.bottomCurrencyView
                                }
                                else -> {
                                    f.topCurrencyView
                                }
                            }
                            val cardFrom = p.cardFrom
                            val cardTo = p.cardTo
                            // The amount is converted to Double, and orZero covers a null amount;
                            // the currencies are listed with sell first, then buy.
                            val data = P2pFragment.InputModel(
                                amt = amount.amount?.toDouble().orZero(),
                                ccy = amount.currency,
                                sentCardNumber = cardFrom.number,
                                destCardNumber = cardTo.number,
                                sentCardId = cardFrom.id,
                                desCardId = cardTo.id,
                                pointType = "ccyexchange",
                                listOfCurrencySelected = listOf("$sellCurr", "$buyCurr")
                            )
                            X3.b(f).navigateTo(
                                P2p.home, data)
                        }

                        is BuyAmountChanged -> {
                            // BuyAmountChanged fills the top view and SellAmountChanged fills the
                            // bottom view, so the mapping follows position even after a swap.
                            f.topCurrencyView.amount = p.amount
                        }

                        is SellAmountChanged -> {
                            f.bottomCurrencyView.amount = p.amount
                        }
                        is ExchangeMessageEvent -> {
                            val supportFragmentManager = f.requireActivity().supportFragmentManager
                            val args = Bundle().apply {
                                putString("title_key", p.message)
                            }
                            val modal = ExchangeCurrencyModal().apply {
                                arguments = args
                                setTargetFragment(f, 532)
                            }

                            // The tag check stops a second modal from stacking while one tagged
                            // virtual_card is still attached.
                            if (supportFragmentManager.findFragmentByTag("virtual_card") == null) {
                                modal.show(supportFragmentManager, "virtual_card")
                            }
                        }

                        is CreateVirtualCard -> {
                            X3.b(f).go(
                                AddCardsNav.virtual_card,
                            )
                        }

                        is ChangeCurrenciesRecount -> {
                            // Both amounts are written, possibly as null, before the top field
                            // takes focus and the keyboard opens.
                            f.topCurrencyView.amount = p.sell
                            f.bottomCurrencyView.amount = p.buy
                            f.topCurrencyView.binding.apply {
                                edtAmount.requestFocus()
                                KeyboardUtils.showKeyboard(
                                    f.topCurrencyView.context,
                                    edtAmount
                                )
                            }

                        }

                        is UnAuthorize -> {
                            // Amount and currency are read from the current views, and orZero
                            // covers a null amount.
                            X3.b(f).navigateTo(
                                P2p.home, P2pFragment.InputModel(amt = f.bottomCurrencyView.amount?.toDouble().orZero(),
                                    currency = f.topCurrencyView.currency,
                                    pointType = "ccyexchange"))
                        }


                    }
                    }
            // false ends loading: the info view is rebound with its stored rate when it has one,
            // then updateAmountIfNeed gets the top amount, or 100 when that is null.
            7 -> { val p = p1 as Boolean; if (!p) { f.binding?.exchangeInfoView?.let { it.rate?.let { info -> ExchangeInfoView.bind(it, info) } }
                        f.viewModel.updateAmountIfNeed(f.topCurrencyView.amount ?: BigDecimal.valueOf(100)) }
                    // This runs for both values: true disables the button and shows the progress
                    // bar, and false reverses both.
                    f.binding?.btnDoExchange?.setDisabled(p); f.binding?.progressBar?.show(p)
                 }
            // This binding passes true as a third argument, unlike the rebind in index 7.
            8 -> { val p = p1 as ExchangeInfoState; f.binding?.let { ExchangeInfoView.bind(it.exchangeInfoView, p.info, true) } }
            9 -> { p1 as ExchangeViewModel.SnackbarState
                when (p1) {
                    ExchangeViewModel.SnackbarState.Success -> {
                        f.binding?.let {
                            SnackbarHelper(
                                it.btnDoExchange,
                                SnackbarContent(2, null, f.getString(R.string.exchange_update_success)),
                            ).setAnchorView(f.binding?.btnDoExchange).show()
                        }
                    }

                    // The retry action is a new handler with index 3, so a click refreshes rates
                    // from the network.
                    ExchangeViewModel.SnackbarState.Error -> {
                        f.binding?.let {
                            SnackbarHelper(
                                it.btnDoExchange,
                                SnackbarContent(f.getString(R.string.server_not_respond), f.getString(R.string.exchange_update_error), 0),
                            ).setAnchorView(f.binding?.btnDoExchange)
                                .setTextActionButtonClickListener(f.getString(R.string.cash_error_main_button), ExchangeCalculationHandler(f, 3))
                                .show()
                        }
                    }
                }
             }
            else -> { val p = p1 as ExchangeToggles; f.binding?.let { b -> if (p.buyEnabled) TransitionManager.beginDelayedTransition(b.rootRelativeLayout, null); val eTop = b.saleCurrencyView; val eBot = b.buyCurrencyView
                // Any index outside 0 to 9 lands here as ExchangeToggles, and a delayed transition
                // starts on the root first only when buyEnabled. With swapEnabled the sale view
                // takes the bottom layout and the receiver role, and the fragment's top and bottom
                // references swap. Otherwise both views return to their default places.
                if (p.swapEnabled) { eTop.layoutParams = f.bottomLayoutParams; eBot.layoutParams = f.topLayoutParams; f.bottomCurrencyView = eTop; f.topCurrencyView = eBot; eTop.setReceiver(true); eBot.setReceiver(false) }
                else { eTop.layoutParams = f.topLayoutParams; eBot.layoutParams = f.bottomLayoutParams; eTop.setReceiver(false); eBot.setReceiver(true); f.bottomCurrencyView = eBot; f.topCurrencyView = eTop }
                // Focus goes to whichever view is now on top.
                f.topCurrencyView.binding.apply { edtAmount.requestFocus(); KeyboardUtils.showKeyboard(f.topCurrencyView.context, edtAmount) }
                // The listeners are reattached after the swap, so each one follows its position
                // rather than a fixed view.
                f.bottomCurrencyView.onAmountChanged = f.bottomTextListener; f.topCurrencyView.onAmountChanged = f.topTextListener } } }
    }
}
