/*
 * Basket snapshot with products, amounts and a string timestamp, where Gson maps the products list
 * to the JSON key "products". copy makes a deep copy by turning the basket into JSON and parsing
 * it back. getProducts replaces a null list with an empty one when it is read, so callers can add
 * to the result directly.
 */
package ua.renlalix.ap24.beta.modules.salecenter.basket.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.utils.JsonMapper;
import ua.renlalix.ap24.beta.utils.JsonUtils;
import ua.renlalix.core.utils.DimensionUtils;

public final class SaleCenterBasketModel {

    @SerializedName("products")
    private ArrayList<SaleCenterBasketItem> _products;
    private String description;
    private String id;
    private double minAmount;
    private boolean requiredSync;
    private String timestamp;
    private String totalAmount;

    /**
     * Returns null if serialization yields null or an empty string. Otherwise the result is
     * rebuilt from the JSON text, not from this instance's objects.
     */
    public final SaleCenterBasketModel copy() {
        String json = JsonUtils.toJson(this);
        if (json != null) {
            if (json == null ? false : !json.isEmpty()) {
                return JsonMapper.getInstance().fromJson(json, SaleCenterBasketModel.class);
            }
        }
        return null;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getId() {
        return this.id;
    }

    public final double getMinAmount() {
        return this.minAmount;
    }

    public final ArrayList<SaleCenterBasketItem> getProducts() {
        // The new empty list is stored back, so later calls and serialization see the same list
        // the caller changes.
        ArrayList<SaleCenterBasketItem> arrayList;
        if (this._products == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList = this._products;
        }
        this._products = arrayList;
        return arrayList;
    }

    public final boolean getRequiredSync() {
        return this.requiredSync;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final String getTotalAmount() {
        return this.totalAmount;
    }

    public final long indexTimeStamps() {
        // Parses timestamp as a long, so a non-numeric value throws NumberFormatException. The
        // default "0" is normalized and then increased by one.
        return DimensionUtils.normalize(Long.valueOf(Long.parseLong(this.timestamp))) + 1;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public final void setProducts(ArrayList<SaleCenterBasketItem> arrayList) {
        this._products = arrayList;
    }

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public final void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public SaleCenterBasketModel() {
        this.id = "";
        this.timestamp = "0";
        this.description = "";
        this.totalAmount = "";
    }
}
