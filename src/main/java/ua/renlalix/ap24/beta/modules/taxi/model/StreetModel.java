/*
 * Wraps one street suggestion taken from the trimmed "name" of a JSON object. toString returns
 * that name, so list adapters display it, while the house is filled in separately through
 * setHouse.
 */
package ua.renlalix.ap24.beta.modules.taxi.model;

import org.json.JSONObject;

public class StreetModel {
    String name;
    String house;
    boolean isAddress;

    public StreetModel(JSONObject jsonObject, boolean isAddress) {
        name = jsonObject.optString("name").trim();
        this.isAddress = isAddress;
    }

    public String getHouse() {
        return house;
    }

    public String getName() {
        return name;
    }

    public boolean isAddress() {
        return isAddress;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    @Override
    public String toString() {
        return name;
    }
}
