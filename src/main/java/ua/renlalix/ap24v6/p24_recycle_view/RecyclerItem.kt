/*
 * Pairs one offer's bind data with the layout to inflate and the id of the binding variable that
 * receives it.
 */
package ua.renlalix.ap24v6.p24_recycle_view

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.shake_to_offer.list_offers.OfferBindData

data class RecyclerItem(
    val data: OfferBindData,
    val layoutId: Int = R.layout.shake_to_offer_offer_layout,
    val variableId: Int = 2
)
