/*
 * Maps one JSON category object to an id and a name. Because optString is used, a missing key
 * gives an empty string rather than null.
 */
package ua.renlalix.ap24.beta.modules.stock.model;

import java.io.Serializable;

import org.json.JSONObject;

public class MarketsCategoriesModel implements Serializable  {
    private String id = "";
    private String name = "";


    public MarketsCategoriesModel(JSONObject json) {
        this.id = json.optString("id");
        this.name = json.optString("name");

    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
