/*
 * Restores the card's stored numberFormatted in the view model and clears the showing flag when
 * the reveal timer completes.
 */
package ua.renlalix.ap24v6.services.statements

import ua.renlalix.p24core.cards.models.CardModel

class HiddenCardNumberCopyAction(
        private val viewModel: StatementsViewModel,
        private val cardModel: CardModel
) : io.reactivex.functions.Action {
    override fun run() {
        viewModel.cardNumberData.postValue(cardModel.numberFormatted)
        viewModel.cardNumberIsShowing = false
    }
}
