package ua.renlalix.ap24.beta.modules.food.model;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one food item mapped by Gson from a response's data.array. JSON keys "qty", "catId" and
 * "param" map to differently named fields. Two items count as equal when the concatenation of id
 * and name matches, and hashCode hashes the same concatenation.
 */
public class ProductItem implements Serializable {
    private List<Extra> extra;
    private String id;
    private String productId;
    private String name;
    @SerializedName("qty")
    private String count;
    private float price;
    private String url;
    private String promoMessage = "";
    private String Description;
    private String description;
    private boolean promo;
    private String idRest;
    @SerializedName("catId")
    private String idCategory;
    private int priceId;

    @SerializedName("param")
    private ArrayList<FilterParamModel> filterParamModels = new ArrayList<>();
    private ArrayList<ItemPrice> prices;

    /**
     * Writes a debug line only when isDbExists is true, then returns it unchanged, so equals can
     * log matches and pass the result through.
     */
    private boolean log(String message, boolean isDbExists) {
        if (isDbExists)
            Log.d("foodFroduction", "Дубликаты " + message);
        return isDbExists;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            // Builds the comparison key from id and name, so id "5" with name "Pizza" gives
            // "5Pizza".
            String s = getId() + getName();
            ProductItem compare = (ProductItem) obj;
            boolean isEqual = log(s + " --- " + compare.getId() + compare.getName(), s.equals(compare.getId() + compare.getName()));
            return isEqual;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same id-plus-name string as equals, so equal items land in the same hash
        // bucket.
        return (getId() + getName()).hashCode();
    }

    public List<Extra> getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        // The JSON "qty" comes in as a string and is parsed on every call. An absent or
        // non-numeric value makes parseInt throw NumberFormatException.
        return Integer.parseInt(count);
    }

    public float getPrice() {
        return price;
    }

    public String getSrcImage() {
        return url;
    }

    public String getDescription() {
        // Gson fills Description or description depending on the key's capitalization. The
        // capitalized one is copied over on first read, so later calls return it directly.
        if (description == null) {
            if (Description != null) description = Description;
        }
        return description;
    }

    public String getIdRest() {
        return idRest;
    }

    public String getIdCategory() {
        return idCategory;
    }

    public boolean isPromo() {
        return promo;
    }

    public String getPromoMessage() {
        return promoMessage;
    }

    public ArrayList<ItemPrice> getPrices() {
        return prices;
    }

    public int getPriceId() {
        return priceId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public ArrayList<FilterParamModel> getFilterParamModels() {
        return filterParamModels;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
