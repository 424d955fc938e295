/*
 * Describes one backend call named magiccheckout_get_select_promo. It carries a promo id and a
 * key, which getParams turns into the request's parameter map.
 */
package ua.renlalix.ap24.beta.modules.statusPay.api;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;

public class MagicCheckoutInfoRequest extends ApiRequestBased{

    private final String promoId;
    private final String key;

    public MagicCheckoutInfoRequest (String promoId, String key) {
        super("magiccheckout_get_select_promo");
        this.promoId = promoId;
        this.key = key;
    }

    @Override
    public HashMap<String, String> getParams() {
        // A new map is built on each call, so a caller may change it without touching this
        // request. The channel value is fixed, and key and promoId pass through unchanged.
        HashMap<String, String> params = new HashMap<>();
        params.put("channel", "privat24_mob");
        params.put("key", key);
        params.put("promo_id", promoId);
        return params;
    }
}
