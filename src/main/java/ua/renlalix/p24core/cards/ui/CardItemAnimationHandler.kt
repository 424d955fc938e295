/*
 * Hides a card row's CVV container once an animation ends. One class handles both the listener
 * registration step and the hiding step, chosen by kind.
 */
package ua.renlalix.p24core.cards.ui

import ua.renlalix.core.utils.AnimListenerHelper
import ua.renlalix.core.utils.gone

// kind 0 registers the end listener; any other kind hides the CVV container
class CardItemAnimationHandler(val view: CardItemView, val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val helper = value
        when (kind) {
            0 -> {

                helper as AnimListenerHelper
                // This registers a kind-1 copy, so the hiding branch runs only when the animation
                // finishes.
                helper.onAnimationEnd(CardItemAnimationHandler(view, 1))

            }
            else -> {
                view.run {
                    binding.cvvContainer.gone()
                    requestLayout()
                }
            }
        }


    }

}
