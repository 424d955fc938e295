/*
 * Reacts to taps from a card list sheet. With type 0 it starts the Intent it receives. With any
 * other type it toggles the sheet's selected card from the tapped group and shows the footer only
 * while a card is selected.
 */
package ua.renlalix.ap24v6.gpay

import android.content.Intent
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.ui.CardGroupItem

class ConfirmActionListener(fragment: GooglePayCardListSheet, type: Int) : (Any?) -> Unit {
    private val fragment: GooglePayCardListSheet = fragment
    private val type: Int = type

    override fun invoke(p: Any?) {
        // If the argument is not of the kind this type expects, the cast throws
        // ClassCastException.
        return when (type) {
            0 -> {
                val intent = p as Intent
                fragment.startActivity(intent)
            }
            else -> {
                val item = p as CardGroupItem

                // Tapping the selected card again clears the selection
                if (item.selectedCard.id == fragment.selectedCard?.id) {
                    fragment.selectedCard = null
                    fragment.footerView.gone()
                } else {
                    fragment.selectedCard = item.selectedCard
                    fragment.footerView.show()
                }

                // Groups whose card id equals the selection expand and all others collapse, then
                // the whole list redraws.
                fragment.cardItemAdapter.cards.forEach { it.expanded = it.selectedCard.id == fragment.selectedCard?.id }
                fragment.cardItemAdapter.notifyDataSetChanged()
            }
        }
    }
}
