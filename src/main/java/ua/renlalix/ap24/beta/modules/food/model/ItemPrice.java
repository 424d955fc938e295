/*
 * Holds one price option of an item, filled by Gson. Size and weight are optional, and the
 * has-methods report whether they are present.
 */
package ua.renlalix.ap24.beta.modules.food.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ua.renlalix.ap24.beta.apcore.StringUtils;

public class ItemPrice implements Serializable {
    @SerializedName("price_id")
    private String priceId = "";
    private String price = "";
    private int size = 0;
    private String weight;

    public boolean hasSize() {
        // A size of 0, the default when the JSON has none, counts as absent.
        return size != 0;
    }

    public boolean hasWeight() {
        return !StringUtils.isEmpty(weight);
    }

    public String getPrice() {
        return price;
    }

    public String getPriceId() {
        return priceId;
    }

    public String getSize() {
        // Appends a centimetre suffix, so a size of 30 gives "30 см".
        return size + " см";
    }

    public String getWeight() {
        return weight;
    }
}
