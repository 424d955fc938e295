package ua.renlalix.ap24v6.services.shake_to_offer;

import com.google.android.gms.internal.mlkit_vision_common.F4;
import io.reactivex.Single;
import java.util.List;

/**
 * Endpoints of the shake-to-offer feature. Each one returns an io.reactivex w; by default the
 * requests go out through F4 on the shared network layer.
 */
public interface ShakeToOfferApi {
    default Single<Promo> favorites(String first, String second, boolean flag) {
        return F4.a(first, second, flag).map(it -> (Promo) it);
    }

    default Single<ShakeToOfferInitResponse> init(String first, String second) {
        return F4.b(first, second).map(it -> (ShakeToOfferInitResponse) it);
    }

    default Single<SnakeToOfferListResponse> list(String value) {
        return F4.c(value);
    }

    default Single<MallPromos> mallPromos(String value) {
        return F4.d(value);
    }

    default Single<List<Mall>> malls(String first, String second) {
        return F4.e(first, second);
    }

    default Single<Promo> select(String first, String second) {
        return F4.f(first, second).map(it -> (Promo) it);
    }
}
