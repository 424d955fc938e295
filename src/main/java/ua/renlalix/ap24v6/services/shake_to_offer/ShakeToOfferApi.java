package ua.renlalix.ap24v6.services.shake_to_offer;

import io.reactivex.w;

/**
 * Endpoints of the shake-to-offer feature. Each one returns an io.reactivex w.
 */
public interface ShakeToOfferApi {
    w favorites(String first, String second, boolean flag);

    w init(String first, String second);

    w list(String value);

    w mallPromos(String value);

    w malls(String first, String second);

    w select(String first, String second);
}
