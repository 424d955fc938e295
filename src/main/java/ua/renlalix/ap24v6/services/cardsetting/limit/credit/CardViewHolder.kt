/*
 * Keeps one list row's card view together with the credit-limit fragment given at construction.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.home.views.cards.HomeCardView

class CardViewHolder(itemView: View, val listener: CreditLimitForMoreCardsFragment) : RecyclerView.ViewHolder(itemView) {
    /**
     * Found once at construction, so later binds reuse it without a layout search.
     */
    val cardView: HomeCardView = itemView.findViewById(R.id.cvHomeCardView)

    /** The cards screen that the holder's card clicks go to. */
    val fragment: CreditLimitForMoreCardsFragment get() = listener
}
