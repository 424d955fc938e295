/*
 * Holds one product read from a JSON object and turns it back into JSON in two shapes: a full copy
 * and a short order line. Two separate counters are kept. count is the quantity read from JSON and
 * sent with an order. addInBasketCount is a quantity the user is picking before adding to the
 * basket. Both counters move between 1 and 999 when changed through their increment and decrease
 * methods. Setters can still put any value in them.
 */
package ua.renlalix.ap24.beta.modules.flowers.model;

import android.text.Html;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FlowersProductModel implements Serializable {

    private String smallImgURL;
    private String bigImgURL;
    private String title;
    private String description = "";
    private String id;
    private String price = "";
    private String oldPrice = "";
    private String categoryId = "";
    /**
     * Defaults to 1 when the JSON has no "count" key, and is serialized as "count" in toJson and
     * as "qty" in toJsonForOrder.
     */
    int count = 0;
    /**
     * Starts at 1 and is not read from or written to JSON.
     */
    int addInBasketCount = 1;

    /**
     * Takes the category id from the JSON's "category_id" key, while the other constructor takes
     * it from its argument. Absent string keys become empty strings.
     */
    public FlowersProductModel(JSONObject jsonObject) {
        smallImgURL = jsonObject.optString("small_image");
        bigImgURL = jsonObject.optString("big_image");
        id = jsonObject.optString("id");
        price = jsonObject.optString("price");
        oldPrice = jsonObject.optString("price_old");
        description = jsonObject.optString("text");
        title = jsonObject.optString("name");
        categoryId = jsonObject.optString("category_id");
        count = jsonObject.optInt("count", 1);
        // Converts HTML markup in the "text" value to plain text, so the stored description holds
        // no tags.
        description = Html.fromHtml(description).toString();
    }

    public FlowersProductModel(JSONObject jsonObject, String _categoryId) {
        smallImgURL = jsonObject.optString("small_image");
        bigImgURL = jsonObject.optString("big_image");
        id = jsonObject.optString("id");
        price = jsonObject.optString("price");
        oldPrice = jsonObject.optString("price_old");
        description = jsonObject.optString("text");
        title = jsonObject.optString("name");
        categoryId = _categoryId;
        count = jsonObject.optInt("count", 1);
        description = Html.fromHtml(description).toString();
    }

    public String getBigImgURL() {
        return bigImgURL;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getOld_price() {
        return oldPrice;
    }

    public String getSmallImgURL() {
        return smallImgURL;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public int getAddInBasketCount() {
        return addInBasketCount;
    }

    public void setCount(int _count) {
        count = _count;
    }

    /**
     * Stops at 999, so a value already at 999 stays there. A value set above 999 through setCount
     * is left unchanged.
     */
    public void incrementCount() {
        if (count < 999) {
            count++;
        }
    }

    /**
     * Never goes below 1 from here. A count of 1 stays 1, and a count set to 0 or less stays where
     * it is.
     */
    public void decreaseCount() {
        if (count > 1) {
            count--;
        }
    }


    /**
     * Follows the same 1 to 999 range as the count methods, but applies it to the pre-basket
     * quantity.
     */
    public void inBsketCountIncrement() {
        if (addInBasketCount < 999) {
            addInBasketCount++;
        }
    }

    public void inBsketCountDecrease() {
        if (addInBasketCount > 1) {
            addInBasketCount--;
        }
    }

    public void setAddInBasketCount(int _count) {
        addInBasketCount = _count;
    }

    /**
     * The title is written under "title" and the old price under "price_old_cur". The constructors
     * read "name" and "price_old", so this output does not rebuild those two fields if it is fed
     * back in.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("small_image", smallImgURL);
            jsonObject.put("text", description);
            jsonObject.put("title", title);
            jsonObject.put("price", price);
            jsonObject.put("price_old_cur", oldPrice);
            jsonObject.put("big_image", bigImgURL);
            jsonObject.put("count", count);
            jsonObject.put("id", id);
            jsonObject.put("category_id", categoryId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Sends only the quantity, id and category. The quantity comes from count, not from
     * addInBasketCount.
     */
    public JSONObject toJsonForOrder() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("qty", count);
            jsonObject.put("id", id);
            jsonObject.put("category_id", categoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
