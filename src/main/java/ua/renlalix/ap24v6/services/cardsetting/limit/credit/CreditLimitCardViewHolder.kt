/*
 * One credit limit row: a CardsSwiperView for a group of cards and a TextView for that group's
 * limit. CreditLimitListAdapter fills both and hands listener on to the swiper.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.R

class CreditLimitCardViewHolder(
    view: View,
    val listener: CreditLimitForMoreCardsFragment
) : RecyclerView.ViewHolder(view) {

    val swiper: CardsSwiperView = view.findViewById(R.id.credit_limit_recycler)
    val infoText: TextView = view.findViewById(R.id.tvLimitInfo)

}
