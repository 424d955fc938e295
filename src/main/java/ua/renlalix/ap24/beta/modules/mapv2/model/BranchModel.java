/*
 * Holds one branch's attributes as strings read from a JSON object and exposes them through
 * getters. The constructor copies fifteen keys with optString, so a missing key gives an empty
 * string rather than null. addressName, gold and comment are not read from the JSON: addressName
 * stays null until setAddressName is called, and gold and comment are never assigned in this
 * class, so their getters return null. Three setters let callers overwrite addressId, addressName
 * and snippet after construction.
 */
package ua.renlalix.ap24.beta.modules.mapv2.model;

import org.json.JSONObject;

public class BranchModel {

    private String name;
    private String addressId;
    private String addressName;
    private String vip;
    private String velo;
    private String gold;
    private String cashBox;
    private String selfService;
    private String snippet;
    private String workingTime;
    private String parking;
    private String legal;
    private String individual;
    private String zoneAto;
    private String zone24_7;
    private String vipService;
    private String comment;
    private String flrButton;

    /**
     * Some keys differ from the field names: name comes from "title" and zoneAto from "zoneATO",
     * so renaming a field does not change which key is read. A null filial throws
     * NullPointerException before any field is set.
     */
    public BranchModel(JSONObject filial) {
        name = filial.optString("title");
        addressId = filial.optString("addressId");
        snippet = filial.optString("snippet");
        zoneAto = filial.optString("zoneATO");
        vip = filial.optString("vip");
        zone24_7 = filial.optString("zone24_7");
        velo = filial.optString("velo");
        parking = filial.optString("parking");
        individual = filial.optString("individual");
        cashBox = filial.optString("cashBox");
        legal = filial.optString("legal");
        selfService = filial.optString("selfService");
        vipService = filial.optString("vipService");
        workingTime = filial.optString("workingTime");
        flrButton = filial.optString("flrButton");
    }

    public String getAddressId() {
        return addressId;
    }

    /**
     * Only set through setAddressName, because the JSON object gives no value for it.
     */
    public String getAddressName() {
        return addressName;
    }

    public String getCashBox() {
        return cashBox;
    }

    public String getComment() {
        return comment;
    }

    public String getFlrButton() {
        return flrButton;
    }

    public String getGold() {
        return gold;
    }

    public String getIndividual() {
        return individual;
    }

    public String getLegal() {
        return legal;
    }

    public String getName() {
        return name;
    }

    public String getParking() {
        return parking;
    }

    public String getSelfService() {
        return selfService;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getVelo() {
        return velo;
    }

    public String getVip() {
        return vip;
    }

    public String getVipService() {
        return vipService;
    }

    public String getWorkingTime() {
        return workingTime;
    }

    public String getZone24_7() {
        return zone24_7;
    }

    public String getZoneAto() {
        return zoneAto;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }
}
