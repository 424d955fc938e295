package ua.renlalix.ap24.beta.modules.taxi.requests;

import java.util.HashMap;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;

/**
 * The price of a ride along a route in a city (action taxi_weborders_cost); "" until answered.
 */
public class TaxiCostRequest extends ApiRequestBased {

    private final String route;
    private final String city;
    private String amt = "";

    public TaxiCostRequest(String route, String city) {
        super("taxi_weborders_cost");
        this.route = route;
        this.city = city;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("route", route);
        params.put("city", city);
        return params;
    }

    @Override
    public void parseResponce(String json) {
        try {
            JSONObject data = new JSONObject(json).optJSONObject("data");
            amt = data != null ? data.optString("amt", "") : "";
        } catch (Exception e) {
            amt = "";
        }
    }

    public String getAmt() {
        return amt;
    }
}
