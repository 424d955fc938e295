package ua.renlalix.ap24.beta.modules.tickets.train.requests;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.tickets.common.model.City;

/**
 * Finds the stations whose name starts with the typed text (action "stations"); each found one has
 * its code, name and region in "data".
 */
public final class TrainTicketCitiesRP extends BaseTrainTicketRP {

    private final String query;
    private final ArrayList<City> stations = new ArrayList<>();

    public TrainTicketCitiesRP(String query) {
        this.query = query;
    }

    @Override
    protected HashMap<String, Object> extraPostParams() {
        HashMap<String, Object> extraParams = new HashMap<>();
        extraParams.put("action", "stations");
        extraParams.put("query", query);
        return extraParams;
    }

    public ArrayList<City> getStations() {
        return stations;
    }

    @Override
    protected void parseResponse(Object responce) {
        stations.clear();
        JSONArray data = ((JSONObject) responce).optJSONArray("data");
        if (data == null) return;
        for (int i = 0; i < data.length(); i++) {
            JSONObject station = data.optJSONObject(i);
            if (station != null) {
                stations.add(new City(station.optString("code"), station.optString("name"), station.optString("region")));
            }
        }
    }
}
