package ua.renlalix.ap24.beta.modules.octopus.requests;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.octopus.models.CityEvent;

/**
 * The cities where the events service sells tickets.
 */
public class CitiesRequest extends BaseOctopusRequest {

    private final ArrayList<CityEvent> cities = new ArrayList<>();

    public CitiesRequest(String path, JSONObject params) {
        super(path, params);
    }

    @Override
    public void parseResponce(String json) throws JSONException {
        cities.clear();
        JSONArray list = OctopusListParser.list(json, "cities");
        for (int i = 0; i < list.length(); i++) {
            cities.add(new CityEvent(list.getJSONObject(i)));
        }
    }

    public ArrayList<CityEvent> getCities() {
        return cities;
    }
}
