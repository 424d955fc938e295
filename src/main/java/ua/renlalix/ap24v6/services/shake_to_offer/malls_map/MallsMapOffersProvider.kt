package ua.renlalix.ap24v6.services.shake_to_offer.malls_map

import androidx.lifecycle.MutableLiveData

/**
 * Offers and the caption of the selected mall are exposed as mutable live data, so observers and
 * writers share one holder.
 */
interface MallsMapOffersProvider {
    val offers: MutableLiveData<*>
    val caption: MutableLiveData<*>
}
