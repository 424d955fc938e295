/*
 * Represents a shop product read from JSON, holding two counters: count from the data, and
 * addInBasketCount starting at 1. The increment and decrement methods keep each counter within
 * 1..999, but the setters and the constructor bypass that range. toJson writes back the
 * descriptive fields only.
 */
package ua.renlalix.ap24.beta.modules.soap.models;

import android.text.Html;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SoapProductModel implements Serializable {

    String  imgURL,
            price, old_price,
            description,
            title,
            sku,
            market_catalog_name;

    int count = 0;
    int addInBasketCount = 1;

    public SoapProductModel(JSONObject json) {
        this.imgURL = json.optString("img");
        this.market_catalog_name = json.optString("market_catalog_name");
        this.price = json.optString("price");
        this.old_price = json.optString("old_price");
        this.description = json.optString("description");
        this.title = json.optString("title");
        this.sku = json.optString("sku");
        // Falls back to 1 when "count" is absent, but a JSON count of 0 or 5000 is kept as is.
        this.count = json.optInt("count", 1);
        // Replaces the raw HTML with its plain text, so getDescription and toJson both give the
        // stripped text rather than the markup.
        this.description = Html.fromHtml(description).toString();

    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Stops at 999, and decreaseCount stops at 1. For example, a count of 0 from JSON stays 0
     * after decreaseCount and becomes 1 after incrementCount.
     */
    public void incrementCount() {
        if (count < 999) this.count++;
    }
    public void decreaseCount() {
        if (count > 1) this.count--;
    }

    public void setAddInBasketCount(int count) {
        this.addInBasketCount = count;
    }

    public void inBsketCountIncrement() {
        if (addInBasketCount < 999) this.addInBasketCount++;
    }
    public void inBsketCountDecrease() {
        if (addInBasketCount > 1) this.addInBasketCount--;
    }

    public int getCount() {
        return count;
    }

    public int getAddInBasketCount() {
        return addInBasketCount;
    }

    public String getDescription() {
        return description;
    }

    public String getImgURL() {
        return imgURL;
    }

    public String getMarket_catalog_name() {
        return market_catalog_name;
    }

    public String getOld_price() {
        return old_price;
    }

    public String getPrice() {
        return price;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Neither counter is written. Feeding the result back into the constructor therefore gives
     * count 1 (the optInt default) and addInBasketCount 1. A JSONException is printed, and the
     * object built so far is returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("img", imgURL);
            json.put("price", price);
            json.put("old_price", old_price);
            json.put("description", description);
            json.put("title", title);
            json.put("sku", sku);
            json.put("market_catalog_name", market_catalog_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;

    }

}
