/*
 * Requests trip history for a number of weeks and the given types, then parses the reply's
 * "payments" array into TaxiHistoryModel objects. While parsing, it records whether any kept trip
 * still lacks car info. getTrips and isNeedStartUpdateService only carry results after
 * parseResponce has run.
 */
package ua.renlalix.ap24.beta.modules.taxi.requests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.modules.taxi.model.TaxiHistoryModel;

public class TaxiHistoryRequest extends ApiRequestBased {
    String uid;
    List<TaxiHistoryModel> trips;
    private String weeks;
    private boolean needStartUpdateService;
    private String types;

    public TaxiHistoryRequest(String initApiUrl, String weeks, String types) {
        super(initApiUrl);
        this.weeks = weeks;
        this.types = types;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // Both values are passed through as given; a null is stored as a null value in the map.
        params.put("weeks", weeks);
        params.put("types", types);
        return params;
    }

    public List<TaxiHistoryModel> getTrips() {
        return trips;
    }

    public String getUid() {
        return uid;
    }

    public boolean isNeedStartUpdateService() {
        return needStartUpdateService;
    }

    @Override
    public void parseResponce(String responce) {
        try {
            JSONObject jsonObject = new JSONObject(responce);
            JSONArray jsonArray = jsonObject.getJSONArray("payments");
            // The list is created only after "payments" is found, so a reply that can't be parsed
            // leaves trips null. A failure partway through keeps the trips parsed before it.
            trips = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject optJSONObject = jsonArray.optJSONObject(i);
                // Entries without "request" are skipped, since TaxiHistoryModel builds its route
                // and car flags from it.
                if(optJSONObject.has("request")) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    TaxiHistoryModel taxiHistoryModel = new TaxiHistoryModel(jsonObject2);
                    // Once any kept trip has no carInfo, the flag stays true for the rest of the
                    // loop.
                    if (!needStartUpdateService) {
                        needStartUpdateService = taxiHistoryModel.getCarInfo() == null;
                    }
                    trips.add(taxiHistoryModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
