/*
 * Holds one city: its id, Russian and Ukrainian names, a site city id read from a Gson object, and
 * a region id that the caller supplies. It has mutable setters, so it can also be filled field by
 * field after the empty constructor.
 */
package ua.renlalix.ap24.beta.modules.bonusPlus.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CityModel {
    private String cityId;
    private String cityNameRu;
    private String cityNameUa;
    private String regionId;

    /**
     * Leaves every field null until the setters are called.
     */
    public CityModel(){

    }

    /**
     * The region id comes from the caller, not from the JSON; the four JSON keys must all exist,
     * or getAsString is called on null.
     */
    public CityModel(JsonElement je, String region_id) {
        JsonObject jo = je.getAsJsonObject();
        this.cityId = jo.get("CITY_ID").getAsString();
        this.cityNameRu = jo.get("CITY_NAME_RU").getAsString();
        this.cityNameUa = jo.get("CITY_NAME_UA").getAsString();
        this.siteCityId = jo.get("SITE_CITY_ID").getAsString();
        this.regionId = region_id;
    }


    public String getCityId() {
        return cityId;
    }

    public String getCityNameRu() {
        return cityNameRu;
    }


    public String getCityNameUa() {
        return cityNameUa;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getSiteCityId() {
        return siteCityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityNameRu(String cityNameRu) {
        this.cityNameRu = cityNameRu;
    }

    public void setCityNameUa(String cityNameUa) {
        this.cityNameUa = cityNameUa;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setSiteCityId(String siteCityId) {
        this.siteCityId = siteCityId;
    }

    /**
     * Assigned in the constructor even though it is declared last, because a field without an
     * initializer is usable anywhere in the class.
     */
    private String siteCityId;

}
