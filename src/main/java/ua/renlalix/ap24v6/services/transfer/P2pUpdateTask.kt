/*
 * Runnable holding three jobs for P2pFragment, picked by _ID. Id 0 applies the fragment's
 * inputModel to the form: it checks exchange, binds the source and destination cards, and sets
 * currencies and amount. It also decides whether the details field is shown and updates debit and
 * greeting state from the source card. Id 1 moves accessibility focus to the source card and
 * announces it, and any other id does the same for the destination card. These two branches clear
 * wasVisible and isCardChanging, the flags that P2pFragmentAction ids 13 and 7 set.
 */
package ua.renlalix.ap24v6.services.transfer

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.cards.utils.CardUtils

class P2pUpdateTask(private val fragment: P2pFragment, private val _ID: Int) : Runnable {

    override fun run() {
        when(_ID){
            // Exchange checks run first and use the current amount, or 0.0 when moneyView has no
            // data, even when no input model is present.
            0 -> {fragment.checkCurrencyExchange()

                fragment.viewModel.checkExchangeForAmount(fragment.moneyView.getData()?.amount ?: 0.0)

                // Nothing below runs when inputModel or binding is null.
                fragment.inputModel?.let { event ->
                    fragment.binding?.let { binding ->
                        binding.cardFrom.bindCard(
                            event.sentCardId ?: event.sentCardNumber,
                            null,
                            event.sentCardNumber,
                            event.phone,
                            true,
                            false
                        )

                        // Focus goes to the destination only when no currency was supplied.
                        val needDestFocus = event.ccy == null

                        // Manual input is forced for envelope transfers or when the model asks for
                        // it. A null isNeedManualInput counts as false.
                        val isNeedManualInput =
                            event.transferType == P2pFragment.InputModel.TransferType.FROM_ENVELOPE ||  (event.isNeedManualInput == true)

                        val destCardId = event.desCardId

                        // Foreign field visibility is set from the destination id before cardTo is
                        // bound.
                        fragment.viewModel.toggleForeignFieldVisibility(binding.cardTo.isForeignCard(destCardId))
                        // The trailing lambda passed here runs P2pFragmentClickAction id 1 when
                        // cardTo calls it.
                        binding.cardTo.bindCard(
                            event.desCardId ?: event.destCardNumber,
                            event.fio,
                            event.destCardNumber,
                            event.phone,
                            needDestFocus,
                            isNeedManualInput,
                            { P2pFragmentClickAction(fragment, binding, 1).invoke() }
                        )

                        // Only a non-empty selected-currency list replaces moneyView's currencies.
                        // A null or empty list leaves them unchanged.
                        if (fragment.inputModel?.listOfCurrencySelected?.isNotEmpty() == true) {
                            fragment.moneyView.updateCurrencies(
                                fragment.inputModel?.listOfCurrencySelected ?: P2pViewModel.currencies
                            )
                        }

                        // When an amount is present, the hint animation is turned off, the value
                        // is set as text and currencies are set up, each using UAH when ccy is
                        // null.
                        event.amt?.let { changeAmountValue ->
                            fragment.moneyView.setHindAnimationEnabled(false)
                            fragment.moneyView.setValue(
                                changeAmountValue.toString(),
                                event.ccy ?: "UAH"
                            )
                            fragment.setupCurrencies(event.ccy ?: "UAH")
                        }

                        // Details stay hidden when the destination is one of the user's own, non-foreign cards
                        var setDetails = true
                        if (!event.desCardId.isNullOrEmpty()) {
                            val desCardId = event.desCardId
                            // Suppose desCardId matches a card in cardTo's pager and is not
                            // foreign. The comment is then hidden, unless this is an envelope
                            // transfer, and details are left untouched. An unknown id keeps
                            // setDetails true.
                            if (binding.cardTo.pagerAdapter.cards.firstOrNull { it.id == desCardId } != null
                                && !binding.cardTo.isForeignCard(event.desCardId)
                            ) {
                                if (!event.isEnvelopeTransfer) {
                                    fragment.animateCommentVisibility(false, false)
                                }
                                setDetails = false
                            }
                        }

                        if (setDetails) {
                            val text = fragment.inputModel?.details
                            binding.edtDestination.setText(text)
                            // The comment is shown when details are non-empty or the destination
                            // uses manual input. Otherwise it is left as it was, not hidden.
                            val hasDetail =
                                !(fragment.inputModel?.details.isNullOrEmpty()) || binding.cardTo.isManualInput()
                            if (hasDetail) {
                                fragment.animateCommentVisibility(true, false)
                            }
                        }

                        // Looks up the source card by sentCardId. A missing card passes null to
                        // both the debit state and the greeting update.
                        val cardModel: CardModel? =
                            CardsServiceHolder.getCardsService().findCardById(
                                event.sentCardId
                            )

                        fragment.updateCardDebitState(cardModel?.let(CardUtils::toCard))

                        // Navigation args are cleared only for plain P2P transfers, using an
                        // identity comparison on the enum.
                        if (event.transferType === P2pFragment.InputModel.TransferType.P2P) {
                            fragment.clearNavigationArgs()
                        }

                        fragment.updateGreetingVisibility(
                            cardModel?.let(CardUtils::toCard),
                            false
                        )
                    }

                }
            }
            1 -> {
                // Focus is requested and the focused event is sent before the announcement, so the
                // spoken text follows the focus change.
                fragment.binding?.cardFrom?.performAccessibilityAction(
                    AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                    null
                )
                fragment.binding?.cardFrom?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                fragment.primaryCard?.let {
                    // The announcement is the card name, two spaces, then the masked number. With
                    // no primaryCard, only focus moves.
                    val form = P2pFragment.formatMaskedNumber(it.number)
                    val announcement = "${fragment.primaryCard?.name}  $form"
                    fragment.binding?.cardFrom?.announceForAccessibility(announcement)
                }
                // wasVisible is cleared whether or not a card was announced.
                fragment.wasVisible = false
            }
            else -> {
                fragment.binding?.cardTo?.performAccessibilityAction(
                    AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                    null
                )
                fragment.binding?.cardTo?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                fragment.secondaryCard?.let {
                    val form = P2pFragment.formatMaskedNumber(it.number)
                    val announcement = "${fragment.secondaryCard?.name}  $form"
                    fragment.binding?.cardTo?.announceForAccessibility(announcement)
                }

                // isCardChanging is cleared even when secondaryCard is null and nothing was
                // announced.
                fragment.isCardChanging = false
            }
        }
    }
}
