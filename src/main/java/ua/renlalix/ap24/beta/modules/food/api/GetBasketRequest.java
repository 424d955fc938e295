/*
 * Requests the basket for one restaurant and keeps the Gson-parsed reply. getParams adds the
 * restaurant id under the action's parameter key.
 */
package ua.renlalix.ap24.beta.modules.food.api;

import com.google.gson.Gson;

import java.util.HashMap;

import ua.renlalix.ap24.beta.modules.food.model.ProductResponse;
import ua.renlalix.ap24.beta.services.food.action.Action;

public class GetBasketRequest extends BaseProductRequest {

    private String idRest;
    private ProductResponse basketResponce;

    public GetBasketRequest(Action action, String idRest, String productName) {
        this.action = action;
        this.idRest = idRest;
        this.productName = productName;
    }

    /**
     * Returns null until parseResponce has run.
     */
    public ProductResponse getBasketResponce() {
        return basketResponce;
    }

    @Override
    public HashMap<String, String> getParams() {
        super.getParams();
        map.put(action.getParams(), idRest);
        return map;
    }

    @Override
    public void parseResponce(String response) {
        Gson gson = new Gson();
        // Maps the whole reply onto ProductResponse. Its "data.array" becomes the list of basket
        // items.
        basketResponce = gson.fromJson(response, ProductResponse.class);
    }
}
