package ua.renlalix.ap24.beta.modules.taxi.requests;

import java.util.HashMap;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;

/**
 * Places a taxi order (action taxi_weborders_create) and reads back the order's uid and ref from
 * the response "data"; both stay "" when the answer has none.
 */
public class TaxiOrderCreateRequest extends ApiRequestBased {

    private final String route;
    private final String auto;
    private final String porch;
    private final String city;
    private final String cardId;
    private final String netAmt;
    private final String requiredTime;
    private final String addCost;
    private final boolean web;
    private final String comment;

    private String uid = "";
    private String ref = "";

    public TaxiOrderCreateRequest(String route, String auto, String porch, String city, String cardId, String netAmt,
                                  String requiredTime, String addCost, boolean web, String comment) {
        super("taxi_weborders_create");
        this.route = route;
        this.auto = auto;
        this.porch = porch;
        this.city = city;
        this.cardId = cardId;
        this.netAmt = netAmt;
        this.requiredTime = requiredTime;
        this.addCost = addCost;
        this.web = web;
        this.comment = comment;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("route", route);
        params.put("auto", auto);
        params.put("route_address_entrance_from", porch);
        params.put("city", city);
        params.put("card_id", cardId);
        params.put("netAmt", netAmt);
        params.put("required_time", requiredTime);
        params.put("add_cost", addCost);
        params.put("web", String.valueOf(web));
        params.put("comment", comment);
        return params;
    }

    @Override
    public void parseResponce(String json) {
        try {
            JSONObject data = new JSONObject(json).optJSONObject("data");
            if (data != null) {
                uid = data.optString("uid", "");
                ref = data.optString("ref", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUid() {
        return uid;
    }

    public String getRef() {
        return ref;
    }
}
