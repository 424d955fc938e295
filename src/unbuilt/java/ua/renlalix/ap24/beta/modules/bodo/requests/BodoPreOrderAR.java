/*
 * Fetches pickup options from the "bodo_pre_order" path with no request parameters and keeps only
 * the delivery list from the parsed body.
 */
package ua.renlalix.ap24.beta.modules.bodo.requests;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.apcore.access.ApiException;
import ua.renlalix.ap24.beta.modules.bodo.models.CityPickup;
import ua.renlalix.ap24.beta.utils.JsonHelper;

public class BodoPreOrderAR extends ApiRequestBased {
    private ArrayList<CityPickup> delivery;

    public BodoPreOrderAR() {
        super("bodo_pre_order");
    }

    public ArrayList<CityPickup> getDelivery() {
        return delivery;
    }

    @Override
    public HashMap<String, String> getParams() {
        // Returns an empty map, since this call needs no input.
        return new HashMap<>();
    }

    @Override
    public void parseResponce(String response) throws JSONException, ApiException {
        super.parseResponce(response);
        final Response r = JsonHelper.getInstance().fromJson(response, Response.class);
        // If the body parses to nothing or has no data, delivery keeps its earlier value, which is
        // null on a fresh request, so callers must allow for that.
        if (r != null && r.data != null) {
            delivery = r.data.delivery;
        }
    }

    public static class Response {
        private Data data;
    }

    public static class Data {
        private ArrayList<CityPickup> delivery;
    }
}
