/*
 * Reads a shipping option's name, free-shipping flag, cost and type from a JSONObject with
 * optString. Missing keys become empty strings, and all values stay strings, so callers must parse
 * cost or flag themselves.
 */
package ua.renlalix.ap24.beta.modules.soap.models;

import java.io.Serializable;

import org.json.JSONObject;

public class ShippingModel implements Serializable {

    private String name;
    private String free_shipping;
    private String shipping_cost;
    private String type;

    public ShippingModel(JSONObject json) {
        this.name = json.optString("name");
        this.free_shipping = json.optString("free_shipping");
        this.shipping_cost = json.optString("shipping_cost");
        this.type = json.optString("type");

    }

    public String getFree_shipping() {
        return free_shipping;
    }

    public String getName() {
        return name;
    }

    public String getShipping_cost() {
        return shipping_cost;
    }

    public String getType() {
        return type;
    }
}
