/*
 * Runs one of four setup actions for MobiPayFragment, chosen by index. Indices 1 to 3 are handed
 * to the cards block by MobiPayFragmentCallback index 8. The default case applies the fragment's
 * input model to the card, phone and amount views once. It then clears the model's fields and the
 * fragment's arguments so they are not applied again.
 */
package ua.renlalix.ap24v6.services.mobipay

import ua.renlalix.core.navigation.clearArgs
import ua.renlalix.p24core.cards.repositories.CardsRepository

class MobiPayFragmentInitializer(private val fragment: MobiPayFragment, private val index: Int) :
    () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> {
            // Fails early when the fragment is no longer attached
            fragment.requireContext()
            com.bumptech.glide.load.engine.y(27)
        }
        1 -> {
            // Moves focus to the phone field.
            fragment.phoneComponent.requestFocus()
            Unit
        }
        2 -> {
            // Reloads the cards, passing the fragment's view model to loadCards.
            CardsRepository.getInstance().loadCards(fragment.viewModel)
            Unit
        }
        else -> {
            // With no input model, nothing is applied.
            fragment.inputModel?.let input@{ input ->
                fragment.binding?.let {
                    // Without a card id (a link gives only the card's number) no saved card is chosen;
                    // the phone and the amount are still filled in.
                    input.cardFromId?.let { cardId ->
                        it.cardsView.setActiveCardIdAndType(cardId, type = input.cardFrom, animate = false, listener = null)
                    }
                }
                input.phone?.let { p ->
                    fragment.phoneComponent.post {
                        fragment.phoneComponent.selectedPhone(p)
                        input.phone = null
                    }
                }
                fragment.binding?.moneyView?.setHindAnimationEnabled(false)
                input.amt?.let {
                    val d = it.toDouble()
                    fragment.binding?.moneyView?.setHindAnimationEnabled(false)
                    fragment.binding?.moneyView?.setValue("$d", "UAH")
                }

                // This check runs before phone is cleared below. For a number starting with "+380"
                // the amount is dropped from the input model; for any other number it is kept.
                if (input.phone?.startsWith("+380") == true) {
                    input.amt = null
                }
                input.phone = null
                input.cardFrom = null
                input.cardFromId = null
                // Clearing the arguments stops a later re-creation from applying the same input
                // again.
                fragment.clearArgs()
            }
            Unit
        }
    }
}
