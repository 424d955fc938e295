/*
 * Sends the card data to the fragment's state, then redraws its whole adapter list.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

class AdapterRefreshCollector(val listener: CreditLimitForMoreCardsFragment, val cardNumberData: CardNumberData) {
    suspend fun run() {
        listener.state.emit(cardNumberData)
        listener.adapter.notifyDataSetChanged()
    }

}
