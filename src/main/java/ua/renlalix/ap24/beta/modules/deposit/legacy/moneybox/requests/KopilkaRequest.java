package ua.renlalix.ap24.beta.modules.deposit.legacy.moneybox.requests;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.modules.deposit.oldClasses.kopilka.models.Kopilka;

/**
 * The client's moneybox. getResponse stays null when the client has none (the answer has no
 * "data" object).
 */
public class KopilkaRequest extends ApiRequestBased {

    private JSONObject response;

    public KopilkaRequest(String action) {
        super(action);
    }

    @Override
    public HashMap<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    public void parseResponce(String json) throws JSONException {
        response = new JSONObject(json).optJSONObject("data");
    }

    public JSONObject getResponse() {
        return response;
    }

    public Kopilka getKopilka() {
        return response != null ? new Kopilka(response) : null;
    }
}
