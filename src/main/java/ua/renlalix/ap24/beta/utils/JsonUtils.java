package ua.renlalix.ap24.beta.utils;

/**
 * JSON of the older screens through the shared {@link JsonMapper}.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static JsonMapper getInstance() {
        return JsonMapper.getInstance();
    }

    public static String toJson(Object object) {
        return JsonMapper.getInstance().toJson(object);
    }

    /** The JSON of the promotion's current (first) offer, or null when it has none. */
    public static String readOfferJson(ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.model.PromoSelectBean bean) {
        if (bean == null || bean.getListOffer().isEmpty()) return null;
        return toJson(bean.getListOffer().get(0));
    }
}
