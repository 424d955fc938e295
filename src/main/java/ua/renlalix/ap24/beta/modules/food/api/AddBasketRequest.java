/*
 * Builds the request parameters for adding or changing a basket item and reads back whether the
 * server accepted it. getParams first lets the base class create the map with action and service
 * name. It then adds the restaurant id under a key supplied by the action. The item fields go in
 * as a JSON string under "params".
 */
package ua.renlalix.ap24.beta.modules.food.api;

import com.google.gson.JsonObject;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.services.food.action.Action;

public class AddBasketRequest extends BaseProductRequest {
    private String idProduct = "";
    private String count = "0";
    private boolean result = false;
    private String idRest;
    private String categoryId;

    public AddBasketRequest(Action action, String idProduct, String idRest, String categoryId, String count, String productName) {
        this.action = action;
        this.idProduct = idProduct;
        this.idRest = idRest;
        this.categoryId = categoryId;
        this.count = count;
        this.productName = productName;
    }

    @Override
    public HashMap<String, String> getParams() {
        // Must run first because the base call creates a new map, and every put below writes into
        // it.
        super.getParams();

        JsonObject jsonParams = new JsonObject();
        // The key comes from the action, so different actions can send the restaurant id under
        // different names.
        map.put(action.getParams(), idRest);
        jsonParams.addProperty("catId", categoryId);
        jsonParams.addProperty("productId", idProduct);
        jsonParams.addProperty("qty", count);
        if (action == Action.ADDITEM || action == Action.EDITITEM) {
            jsonParams.addProperty("qty", count);
        }
        map.put("params", jsonParams.toString());

        return map;
    }

    /**
     * Stays false until parseResponce succeeds and finds "ok".
     */
    public boolean isResult() {
        return result;
    }

    @Override
    public void parseResponce(String responce) {
        try {
            // True only when data.result equals "ok" exactly. A missing key or malformed JSON
            // throws a JSONException, which is caught, so result keeps its previous value.
            result = "ok".equals(new JSONObject(responce).getJSONObject("data").getString("result"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "GetFoodRequest{" +
                "id='" + idProduct + '\'' +
                ", responce=" + responce +
                '}';
    }

}
