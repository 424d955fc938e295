/*
 * Serializable price variant: weight, size, price id and a price string. Size and weight are
 * returned as text with a unit suffix.
 */
package ua.renlalix.ap24.beta.fragments.food.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemPrice implements Serializable {
    private int weight = 0, size = 0;
    /**
     * Read from the JSON key "price_id"; it stays 0 when absent.
     */
    @SerializedName("price_id")
    private int priceId = 0;
    private String price = "";

    public String getPrice() {
        return price;
    }

    public int getPriceId() {
        return priceId;
    }

    /**
     * Appends a centimetre suffix, so size 30 returns "30 см" and the default 0 returns "0 см".
     */
    public String getSize() {
        return size + " см";
    }

    /**
     * Appends a gram suffix, so weight 250 returns "250 г".
     */
    public String getWeight() {
        return weight + " г";
    }
}
