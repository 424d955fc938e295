/*
 * Returns a value chosen by kind: 0 a view model for the fragment's group, 1 card layout metrics
 * for the activity, 2 the shared card sync base attached to the fragment's view model; any other
 * kind clears the status bar colour and returns Unit.
 */
package ua.renlalix.ap24v6.wallet.groups

import android.graphics.Color
import ua.renlalix.p24core.cards.repositories.CardsSyncBaseHolder
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics

class WalletGroupActionRunner(val fragment: WalletGroupFragment, val kind: Int) :
        () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> WalletGroupViewModel(
                fragment.cardsGroupInput.groupId
        )
        1 -> CardLayoutMetrics(
                fragment.requireActivity(),
                6
        )
        2 -> CardsSyncBaseHolder.getCardsSyncBase()
                .attachOwner(fragment.viewModel)
        else -> {
            fragment.requireActivity()
                    .window?.statusBarColor = Color.TRANSPARENT
            Unit
        }
    }
}
