package ua.renlalix.ap24.beta.fragments.bonusPlus.requests;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.api.ApiRequest;
import ua.renlalix.ap24.beta.modules.bonusPlus.model.CityModel;

/** The cities of the bonus programme, each with its region. */
public class GetCitiesRequest extends ApiRequest {

    private final ArrayList<CityModel> cities = new ArrayList<>();

    public GetCitiesRequest() {
        super("getCities");
    }

    @Override
    public HashMap<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    public void parseResponce(String json) {
        cities.clear();
        for (JsonElement city : dataArray(json)) {
            JsonObject jo = city.getAsJsonObject();
            cities.add(new CityModel(city, jo.has("REGION_ID") ? jo.get("REGION_ID").getAsString() : null));
        }
    }

    public ArrayList<CityModel> getCities() {
        return cities;
    }

    /** The answer's "data" array, or the answer itself when it is an array. */
    static JsonArray dataArray(String json) {
        JsonElement root = JsonParser.parseString(json);
        if (root.isJsonArray()) return root.getAsJsonArray();
        JsonElement data = root.getAsJsonObject().get("data");
        return data != null && data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
    }
}
