package ua.renlalix.ap24v6.services.shake_to_offer.offer

import android.graphics.drawable.Drawable
import android.view.View

import androidx.lifecycle.MutableLiveData

/**
 * Values and click handlers bound to the offer screen. Every getter returns a mutable live data
 * holder.
 */
interface OfferBindings {
    val favorites: MutableLiveData<Drawable>

    val title: MutableLiveData<String>

    val isExclusivity: MutableLiveData<Boolean>

    val isFavoritesDisabled: MutableLiveData<Boolean>

    fun onBackClick(view: View)

    fun onFavoritesClick(view: View)
}
