package ua.renlalix.ap24.beta.fragments.bonusPlus.requests;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.api.ApiRequest;
import ua.renlalix.ap24.beta.modules.bonusPlus.model.MarkerPointModel;

/** The partners' actions in a city; each gets categoryTitle as its category's name. */
public class GetActionsRequest extends ApiRequest {

    private final String cityId;
    private final String categoryTitle;
    private final ArrayList<MarkerPointModel> actions = new ArrayList<>();

    public GetActionsRequest(String cityId, String categoryTitle) {
        this("getActions", cityId, categoryTitle);
    }

    protected GetActionsRequest(String action, String cityId, String categoryTitle) {
        super(action);
        this.cityId = cityId;
        this.categoryTitle = categoryTitle;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", cityId);
        return params;
    }

    @Override
    public void parseResponce(String json) {
        actions.clear();
        for (JsonElement action : GetCitiesRequest.dataArray(json)) {
            actions.add(new MarkerPointModel(action, categoryTitle));
        }
    }

    public ArrayList<MarkerPointModel> getActions() {
        return actions;
    }
}
