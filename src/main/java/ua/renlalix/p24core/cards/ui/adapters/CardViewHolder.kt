/*
 * Caches one row's views and wires its clicks: the card view and the group area each get a
 * CardClickListener with this holder, the adapter, and 0 or 1.
 */
package ua.renlalix.p24core.cards.ui.adapters

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.R
import ua.renlalix.p24core.cards.ui.CardGroupItem
import ua.renlalix.p24core.cards.ui.CardItemView

class CardViewHolder(val adapter: CardAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set on every bind and null before the first one.
     */
    var cardItem: CardGroupItem? = null
    val groupArea = itemView.findViewById<FrameLayout>(R.id.flGroupArea)
    val cardItemView = itemView.findViewById<CardItemView>(R.id.cardItemView)
    val groupSize = itemView.findViewById<TextView>(R.id.tvGroupSize)
    val groupShadow = itemView.findViewById<View>(R.id.groupShadow)
    val cardRoot = itemView

    init {
        itemView.findViewById<CardView>(R.id.cardView).setOnClickListener(CardClickListener(this, adapter, 0))
        groupArea.setOnClickListener(CardClickListener(this, adapter, 1))
    }
}
