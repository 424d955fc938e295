package ua.renlalix.ap24v6.services.shake_to_offer.offer

import android.view.View

import androidx.lifecycle.MutableLiveData

/**
 * Values and click handlers bound to the offer screen. Every getter returns a mutable live data
 * holder.
 */
interface OfferBindings {
    val favorites: MutableLiveData<*>

    val title: MutableLiveData<*>

    val isExclusivity: MutableLiveData<*>

    val isFavoritesDisabled: MutableLiveData<*>

    fun onBackClick(view: View)

    fun onFavoritesClick(view: View)
}
