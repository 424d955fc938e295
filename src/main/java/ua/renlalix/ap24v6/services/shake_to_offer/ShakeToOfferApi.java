package ua.renlalix.ap24v6.services.shake_to_offer;

import io.reactivex.Single;

/**
 * Endpoints of the shake-to-offer feature. Each one returns an io.reactivex w.
 */
public interface ShakeToOfferApi {
    Single favorites(String first, String second, boolean flag);

    Single init(String first, String second);

    Single list(String value);

    Single mallPromos(String value);

    Single malls(String first, String second);

    Single select(String first, String second);
}
