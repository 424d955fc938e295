/*
 * Holds one city read from a JSON object, together with the country id the caller supplies, since
 * that id is not read from the JSON. Values can also be set later through setters.
 */
package ua.renlalix.ap24.beta.modules.flowers.model;

import org.json.JSONObject;

public class FlowersCityModel {

    private String cityId;
    private String cityName;
    private String cityCountryId;

    public FlowersCityModel() {

    }

    /**
     * Missing "city_name" or "city_id" keys become empty strings through optString rather than
     * null.
     */
    public FlowersCityModel(JSONObject obj, String _countryId) {
        this.cityName = obj.optString("city_name");
        this.cityId = obj.optString("city_id");
        this.cityCountryId = _countryId;
    }


    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryId() {
        return cityCountryId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryId(String countryId) {
        this.cityCountryId = countryId;
    }
}
