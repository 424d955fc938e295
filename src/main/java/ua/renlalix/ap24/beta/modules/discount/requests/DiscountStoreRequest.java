package ua.renlalix.ap24.beta.modules.discount.requests;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.modules.discount.models.DiscountModel;

/**
 * The stores whose discount cards can be added ("orderDiscount" with the given action).
 */
public class DiscountStoreRequest extends ApiRequestBased {

    private final String action;
    private final ArrayList<DiscountModel> stores = new ArrayList<>();

    public DiscountStoreRequest(String action) {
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
        stores.clear();
        JSONArray array = DiscountLists.array(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject store = array.optJSONObject(i);
            if (store != null) stores.add(DiscountModel.createNewStore(store));
        }
    }

    public ArrayList<DiscountModel> getStores() {
        return stores;
    }
}
