/*
 * Holds one company id plus the list of currency rate entries parsed from a JSON object's
 * "ratesList" array, one GameCurrencySubModel per element.
 */
package ua.renlalix.ap24.beta.modules.gameCentre.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameCurrencyModel implements Serializable {

    private String companyId;
    private ArrayList<GameCurrencySubModel> gameCurrencySubModels;

    public GameCurrencyModel(JSONObject item) {
        companyId = item.optString("companyId");
        JSONArray array;
        try {
            // The list is created only after the array is found, so a missing "ratesList" leaves
            // gameCurrencySubModels null rather than empty.
            array = item.getJSONArray("ratesList");
            gameCurrencySubModels = new ArrayList<GameCurrencySubModel>();
            for (int i = 0; i < array.length(); i++) {
                gameCurrencySubModels.add(new GameCurrencySubModel((JSONObject) array.get(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getCompanyId() {
        return companyId;
    }

    public ArrayList<GameCurrencySubModel> getGameCurrencySubModels() {
        return gameCurrencySubModels;
    }



}
