package ua.renlalix.ap24.beta.modules.taxi.requests;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;

/**
 * A call on one placed taxi order, named by its action (taxi_weborders_status,
 * taxi_weborders_cancel). The caller reads the raw answer through getResponce.
 */
public class TaxiWebOrderRequest extends ApiRequestBased {

    private final String uid;
    private final String city;
    private final String ref;
    private final String amt;
    private final boolean fromArch;
    private final boolean openCancel;

    public TaxiWebOrderRequest(String action, String uid, String city, String ref, String amt, boolean fromArch) {
        this(action, uid, city, ref, amt, fromArch, false);
    }

    public TaxiWebOrderRequest(String action, String uid, String city, String ref, String amt, boolean fromArch, boolean openCancel) {
        super(action);
        this.uid = uid;
        this.city = city;
        this.ref = ref;
        this.amt = amt;
        this.fromArch = fromArch;
        this.openCancel = openCancel;
    }

    /**
     * ref and amt are sent only when given.
     */
    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("city", city);
        if (ref != null) params.put("ref", ref);
        if (amt != null) params.put("amt", amt);
        params.put("from_arch", String.valueOf(fromArch));
        params.put("open_cancel", String.valueOf(openCancel));
        return params;
    }
}
