package ua.renlalix.ap24v6.services.train.payment

import dynamic.components.elements.cards.Card
import dynamic.components.elements.cards.CardsComponentViewState

class CardExclusionFilter(val fragment: TrainTicketsPaymentFragment) :
	CardsComponentViewState.FilterPredicate<Card> {
	/**
	 * Returns true only when one of the payment's cards has the card's id. No cards or no match give false.
	 */
	override fun filter(card: Card): Boolean =
		fragment.viewModel.data.cards.firstOrNull { (it as? Card)?.id == card.id }?.let { true } ?: false
}
