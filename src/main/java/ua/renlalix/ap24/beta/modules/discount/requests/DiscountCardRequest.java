package ua.renlalix.ap24.beta.modules.discount.requests;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.modules.discount.models.DiscountModel;

/**
 * The client's discount cards ("orderDiscount" with the given action): the "array" list of the
 * answer's data.
 */
public class DiscountCardRequest extends ApiRequestBased {

    private final String action;
    private final ArrayList<DiscountModel> cards = new ArrayList<>();

    public DiscountCardRequest(String action) {
        super("orderDiscount");
        this.action = action;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);
        return params;
    }

    @Override
    public void parseResponce(String json) throws JSONException {
        cards.clear();
        JSONArray array = DiscountLists.array(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject card = array.optJSONObject(i);
            if (card != null) cards.add(new DiscountModel(card));
        }
    }

    public ArrayList<DiscountModel> getCards() {
        return cards;
    }
}
