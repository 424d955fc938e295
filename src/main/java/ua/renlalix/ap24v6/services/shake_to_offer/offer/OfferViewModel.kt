/*
 * Holds the promo screen's title, favorite icon and button state, and toggles the favorite on the
 * server. The icon flips at once, and the request then asks for the state the new icon shows. A
 * failure flips it back. A successful add emits a one-time event that the fragment observes.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.offer

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.MutableLiveData
import ua.renlalix.ap24v6.services.shake_to_offer.Promo
import ua.renlalix.ap24v6.services.shake_to_offer.ShakeToOfferApi
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.navigation.ClearAll
import ua.renlalix.core.utils.SingleLiveData

class OfferViewModel(
    private val repository: ShakeToOfferApi = object : ShakeToOfferApi {},
    private val promo: Promo,
    private val addedToFavorites: Drawable?,
    private val notAddedToFavorites: Drawable?
) : BaseViewModel(), OfferBindings {
    // Seeded in init from the promo. The favorite icon always starts as not added.
    override val title = MutableLiveData<String>()
    val imgUrl = promo.logoSmall.orEmpty()
    override val favorites = MutableLiveData<Drawable>()
    override val isFavoritesDisabled = MutableLiveData<Boolean>()
    override val isExclusivity = MutableLiveData<Boolean>()

    val promoAddedToFavorites = SingleLiveData<Unit>()

    init {
        favorites.value = notAddedToFavorites
        title.value = promo.companyName
        isFavoritesDisabled.value = false
        isExclusivity.value = promo.exclusivity
    }

    override fun onBackClick(view: View) {
        routeData.value = ClearAll.INSTANCE
    }

    // Suppose the icon was notAddedToFavorites. switchSelected makes it addedToFavorites, so
    // addedToFavoritesResult is true and the request adds the promo. Success then fires
    // promoAddedToFavorites, while a removal fires nothing. isFavoritesDisabled tracks the loading
    // state while the request runs.
    override fun onFavoritesClick(view: View) {
        switchSelected()
        val addedToFavoritesResult = (favorites.value == addedToFavorites)
        val requestServiceFee = repository.favorites(
            promo.initKey.orEmpty(),
            promo.promoId.orEmpty(),
            addedToFavoritesResult
        )
        startRequest(
            request = requestServiceFee,
            success = { _: Promo ->
                if (addedToFavoritesResult) promoAddedToFavorites.value = Unit
            },
            errorManager = errorManager.extend {
                anyError {
                    switchSelected()
                }
            },
            loading = isFavoritesDisabled
        )
    }

    // Compares against the two drawable instances. Any value other than notAddedToFavorites, null
    // included, switches to notAddedToFavorites.
    private fun switchSelected() {
        favorites.value =
            if (favorites.value == notAddedToFavorites) addedToFavorites else notAddedToFavorites
    }
}
