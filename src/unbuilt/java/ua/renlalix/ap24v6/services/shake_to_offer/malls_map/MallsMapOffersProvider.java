/*
 * Supplies a single raw-typed MutableLiveData holding offers.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.malls_map;

import androidx.lifecycle.MutableLiveData;

public interface MallsMapOffersProvider {
    MutableLiveData getOffers();
}
