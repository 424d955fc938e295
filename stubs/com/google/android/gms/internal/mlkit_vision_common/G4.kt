// Stands in for helpers of an obfuscated library class: list items of the offer lists.
package com.google.android.gms.internal.mlkit_vision_common

import ua.renlalix.ap24v6.p24_recycle_view.RecyclerItem
import ua.renlalix.ap24v6.services.shake_to_offer.list_offers.OfferBindData

object G4 {

    /** The list item that shows offer in the offer layout. */
    @JvmStatic
    fun a(offer: OfferBindData): RecyclerItem = RecyclerItem(offer)
}
