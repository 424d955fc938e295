package ua.renlalix.ap24v6.services.transfer

import dynamic.components.elements.cards.Card
import ua.renlalix.ap24v6.services.shake_to_offer.Promo
import ua.renlalix.ap24v6.services.shake_to_offer.offer.OfferViewModel
import ua.renlalix.p24core.cards.CardsScreenParams

/**
 * target is a P2pFragment for cases 0 and 1 and an OfferViewModel for case 2. Any other pairing
 * fails on the cast.
 */
class P2pCardSelectionListener : (Any?) -> Any? {
    val caseId: Int
    val target: Any
    val foreign: Boolean

    constructor(fragment: P2pFragment, foreign: Boolean, caseId: Int) {
        this.caseId = caseId
        this.target = fragment
        this.foreign = foreign
    }

    constructor(foreign: Boolean, target: OfferViewModel) {
        this.caseId = 2
        this.foreign = foreign
        this.target = target
    }

    override fun invoke(p1: Any?): Any? {

        when (caseId) {
            0 -> {
                val cardsViewBinder = p1 as CardsScreenParams
                val fragment = target as P2pFragment
                cardsViewBinder.onCardSelected = P2pCardSelectionListener(
                    fragment, foreign,
                    caseId = 1,
                )
                // The primary picker stays enabled, unlike the recipient picker in
                // P2pCardListener.
                cardsViewBinder.enabled = true
                cardsViewBinder.onClose = P2pFragmentAction(fragment, 13)
                cardsViewBinder.onRetry = P2pFragmentAction(fragment, 14)
                cardsViewBinder.onAddCard = P2pFragmentAction(fragment, 15)
                cardsViewBinder.onCardDeleted = P2pFragmentCallback(fragment, 20)
                cardsViewBinder.onBack = fragment.amountWatcher
            }

            1 -> {
                val p = p1 as Card?
                val fragment = target as P2pFragment
                // The whole branch is skipped once the fragment has no view, since requireView and
                // requireContext would throw.
                if (fragment.view != null) {
                    fragment.setupCurrencies(null)
                    fragment.checkCurrencyExchange()
                    fragment.updateCardDebitState(p)
                    fragment.updateGreetingVisibility(p, foreign)
                    // Assigned after the two calls above, so while they run primaryCard still
                    // holds the previous card.
                    fragment.primaryCard = p
                    if (fragment.wasVisible) {
                        val context = fragment.requireContext()
                        if (P2pFragment.isTouchExplorationActive(context)) {
                            fragment.requireView().postDelayed(
                                P2pUpdateTask(fragment, 1),
                                400L,
                            )
                        }
                    }
                }
            }
            else -> {
                val p = p1 as Promo?
                return OfferViewModel.handlePromo(foreign, target as OfferViewModel, p)
            }
        }
        return Unit
    }
}
