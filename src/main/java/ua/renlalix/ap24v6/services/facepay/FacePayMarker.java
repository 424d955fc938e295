package ua.renlalix.ap24v6.services.facepay;

import java.util.List;

import io.reactivex.Single;

import ua.renlalix.ap24v6.services.facepay.markets.FacePayMarketModel;

/**
 * The Face Pay repository as the screens reach it: the markets of a partner company.
 */
public interface FacePayMarker {
    /** The shops of the partner company; a null partner asks for all of them. */
    Single<List<FacePayMarketModel>> getShopsInCompany(String partner);
}
