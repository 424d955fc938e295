/*
 * Holds one discount-club company for a list or map, read from a Gson JsonObject. The first
 * constructor reads the full listing: address, coordinates, rounded distance, name, logo, id,
 * category, the gold, platinum and infinite discount values and, if present, the first sale
 * wrapped in a DcActionModel. The second constructor reads only id, coordinates and name, leaving
 * the rest null and viewType at 0.
 */
package ua.renlalix.ap24.beta.modules.discountClub.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class ActionDiscountModel implements Serializable {

    private String distance;
    private String name;
    private String logo;
    private String id;
    private String category;
    private String address;
    private String lng;
    private String lat;
    private String gold;
    private String platinum;
    private String infinite;
    /**
     * 0 for a plain company, 1 when the first constructor found at least one sale and built
     * dcActionModel.
     */
    private int viewType;
    /**
     * Null unless the first constructor saw a non-empty sales array.
     */
    private DcActionModel dcActionModel;
    public ActionDiscountModel(JsonObject jsonObject){
        // Only address may be JSON null, and then becomes an empty string; every other key read
        // here must be present with a non-null value, or the Gson accessor throws.
        address = jsonObject.get("address").isJsonNull() ? "" : jsonObject.get("address").getAsString();
        lng = jsonObject.get("lng").getAsString();
        lat = jsonObject.get("lat").getAsString();
        String format = "%.1f";
        // Rounds to one decimal in the default locale, so a distance of "3.14159" becomes "3.1",
        // or "3,1" where the locale uses a decimal comma.
        distance = String.format(format, Double.parseDouble(jsonObject.get("distance").getAsString()));
        name = jsonObject.get("name").getAsString();
        logo = jsonObject.get("logo").getAsString();
        id = jsonObject.get("id").getAsString();
        category = jsonObject.get("category").getAsString();

        JsonObject jsonDiscount = jsonObject.get("discount").getAsJsonObject();
        gold = jsonDiscount.get("gold").getAsString();
        platinum = jsonDiscount.get("platinum").getAsString();
        infinite = jsonDiscount.get("infinite").getAsString();

        viewType = 0;
        JsonArray jsonSales = jsonObject.get("sales").getAsJsonArray();
        // Only the first sale is kept; any further entries in the array are ignored.
        if (jsonSales.size()>0){
            dcActionModel = new DcActionModel(jsonSales.get(0).getAsJsonObject());
            viewType=1;
        }
    }

    /**
     * The boolean only selects this overload; its value is not read.
     */
    public ActionDiscountModel(JsonObject jsonObject, boolean isMapCompany) {
        id = jsonObject.get("id").getAsString();
        lng = jsonObject.get("lng").getAsString();
        lat = jsonObject.get("lat").getAsString();
        name = jsonObject.get("name").getAsString();
    }

    public String getAddress() {
        return address;
    }

    public String getCategory() {
        return category;
    }

    public DcActionModel getDcActionModel() {
        return dcActionModel;
    }

    public String getDistance() {
        return distance;
    }

    public String getGold() {
        return gold;
    }

    public String getId() {
        return id;
    }

    public String getInfinite() {
        return infinite;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPlatinum() {
        return platinum;
    }

    public int getViewType() {
        return viewType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfinite(String infinite) {
        this.infinite = infinite;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatinum(String platinum) {
        this.platinum = platinum;
    }
}
