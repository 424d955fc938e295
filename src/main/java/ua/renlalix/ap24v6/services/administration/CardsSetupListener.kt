/*
 * Runs three chained setup steps for the cards picker of a DeepLinkGenerateFragment, with kind
 * choosing the step: kind 0 configures the binder and registers kind 1, kind 1 adjusts the screen
 * parameters and registers kind 2, and kind 2 handles the picked card.
 */
package ua.renlalix.ap24v6.services.administration

import dynamic.components.elements.cards.Card

import ua.renlalix.ap24.R
import ua.renlalix.p24core.cards.CardsScreenParams
import ua.renlalix.p24core.cards.CardsViewBinder

class CardsSetupListener(val owner: DeepLinkGenerateFragment, val kind: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val binder = arg as CardsViewBinder
                binder.createDialogBuilder(owner, R.id.mainFrame)
                binder.configureListeners(CardsSetupListener(owner, 1))
            }
            1 -> {
                val params = arg as CardsScreenParams
                params.onCardSelected = CardsSetupListener(owner, 2)
                params.isCreditCardEnable = false
            }
            else -> {
                // A null card gives an empty id, which clears the row. If no row has primary
                // "cardId", nothing is written, but the adapter still refreshes.
                val id = (arg as Card?)?.id.orEmpty()
                val adapter = owner.adapter
                adapter.items.find { it.primary == "cardId" }?.secondary = id
                adapter.notifyDataSetChanged()
            }
        }
        return
    }

}
