package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import android.view.LayoutInflater
import android.view.ViewGroup
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.repositories.FunctionConsumer
import ua.renlalix.ap24v6.services.home.views.cards.HomeCardView
import ua.renlalix.core.base.BaseFragmentHelper
import ua.renlalix.p24core.cards.models.CardModelWrapper
import ua.renlalix.p24core.cards.repositories.CardsSyncBaseHolder
import ua.renlalix.p24core.cards.ui.CardSize

/**
 * Pager adapter for card items; every item view gets the same CardSize when its holder is created.
 */
class CreditLimitCardsAdapter(
    private val size: CardSize,
    private val listener: CreditLimitWithoutCards
) : BaseFragmentHelper<SwiperCardViewHolder, CardModelWrapper?>() {

    override fun getItemCount(): Int {
        return getData().size
    }

    override fun onBindViewHolder(holder: SwiperCardViewHolder, position: Int) {
        // Items must be non-null CardModelWrapper instances; a null entry makes this cast throw.
        val card = getData()[position] as CardModelWrapper

        // Привязка карты выполняется после получения синхронизированных карт
        val cardsSource = CardsSyncBaseHolder.getInstance().cardsObservable.value
        cardsSource.subscribe(FunctionConsumer(22, SwiperCardBinder(0, holder, card)))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SwiperCardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.swiper_card_item, parent, false)

        // The size is set once at creation, so recycled holders keep it without rebinding.
        view.findViewById<HomeCardView>(R.id.cvHomeCardView).setSize(size)

        return SwiperCardViewHolder(view, listener)
    }
}
