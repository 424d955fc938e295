/*
 * Bindings contract: four raw MutableLiveData values to observe and two click handlers that
 * receive the clicked View.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.offer;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

public interface OfferBindings {
    MutableLiveData getFavorites();

    MutableLiveData getTitle();

    MutableLiveData isExclusivity();

    MutableLiveData isFavoritesDisabled();

    void onBackClick(View view);

    void onFavoritesClick(View view);
}
