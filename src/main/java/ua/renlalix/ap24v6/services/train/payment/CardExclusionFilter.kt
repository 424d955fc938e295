/*
 * Decides each card by its id: filter returns true only when the payment fragment's view model
 * data holds a state with the same id.
 */
package ua.renlalix.ap24v6.services.train.payment

import dynamic.components.elements.cards.Card
import dynamic.components.elements.cards.CardsComponentViewState

class CardExclusionFilter(val fragment: TrainTicketsPaymentFragment) :
	CardsComponentViewState.FilterPredicate<Card> {
	override fun filter(card: Card): Boolean =
		fragment.viewModel.data.states.firstOrNull { it.id == card.id }?.let { true } ?: false
}
