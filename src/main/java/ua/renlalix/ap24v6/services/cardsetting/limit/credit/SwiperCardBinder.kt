package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import ua.renlalix.ap24v6.flutterbridge.LambdaDispatcher
import ua.renlalix.ap24v6.flutterbridge.methods.methods.ActionDispatcher
import ua.renlalix.p24core.cards.models.CardModelWrapper

/**
 * Binds a card to its swiper holder once the synced cards are there: the card view shows the card,
 * a tap opens the credit limit of the card (ActionDispatcher 20) and the lock image restores the
 * session for the screen's view model (LambdaDispatcher 10). A number loaded for the card is shown.
 */
class SwiperCardBinder(
    private val kind: Int,
    private val holder: CardViewHolder,
    private val card: CardModelWrapper
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        holder.cardView.bind(card, LambdaDispatcher(holder, 10), ActionDispatcher(holder, 20))
        // A number loaded for this card stays shown until the screen hides it again.
        val shown = holder.fragment.state.value
        val number = shown?.cardNumber
        if (shown != null && shown.cardId == card.cardModel.selectedCard.id && !number.isNullOrEmpty()) {
            holder.cardView.cardNumberView.getTextView().text = number
        }
        return Unit
    }
}
