/*
 * Lays out the cards inside a swiper. Each row inflates swiper_card_item and sizes its
 * HomeCardView to the given CardSize. A row is bound only once the synced cards stream emits. The
 * fragment listener is passed into every CardViewHolder.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import android.view.LayoutInflater
import android.view.ViewGroup
import ua.renlalix.ap24.R
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24v6.services.home.views.cards.HomeCardView
import ua.renlalix.core.base.BaseFragmentHelper
import ua.renlalix.p24core.cards.models.CardModelWrapper
import ua.renlalix.p24core.cards.repositories.CardsSyncBaseHolder
import ua.renlalix.p24core.cards.ui.CardSize

class CreditLimitCardsAdapter(
    private val size: CardSize,
    private val listener: CreditLimitForMoreCardsFragment
) : BaseFragmentHelper() {

    override fun getItemCount(): Int {
        return getData().size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every data item is a CardModelWrapper; any other type throws
        // ClassCastException.
        val card = getData()[position] as CardModelWrapper

        // Привязка карты выполняется после получения синхронизированных карт
        val cardsSource = CardsSyncBaseHolder.getInstance().cardsDataLazy.value
        val binder = SwiperCardBinder(0, holder as CardViewHolder, card)
        // take(1) binds from the first emission only, so later syncs do not rebind this holder
        // through this subscription.
        cardsSource.take(1).subscribe { binder(it) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.swiper_card_item, parent, false)

        // The size is set once here at creation, so recycled holders keep the adapter's CardSize.
        view.findViewById<HomeCardView>(R.id.cvHomeCardView).setSize(size)

        return CardViewHolder(view, listener)
    }
}
