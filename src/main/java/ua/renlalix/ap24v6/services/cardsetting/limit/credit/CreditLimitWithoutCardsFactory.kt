/*
 * Builds objects for the fragment by param: card layout metrics, a size at ratio 0.6369426 from
 * the lazily created card model, or otherwise the view model built from the fragment's arguments.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import ua.renlalix.core.utils.bindArg
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics

internal class CreditLimitWithoutCardsFactory(
    private val fragment: CreditLimitWithoutCardsFragment,
    private val param: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (param) {
            0 ->{
                CardLayoutMetrics(fragment.requireContext(), 4)
            }
            1 -> {
                // Reading cardModelLazy.value creates the card model on first use.
                fragment.cardModelLazy.value.createRatioSize(0.6369426f)
            }
            else ->{
                val args: CreditLimitWithoutCardsModel by fragment.bindArg()
                CreditLimitWithoutCardsViewModel(args)
            }
        }
    }
}
