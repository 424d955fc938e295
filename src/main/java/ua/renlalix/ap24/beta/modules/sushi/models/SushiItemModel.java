/*
 * Models one menu item read from JSON, with a portion count that can be changed for an order.
 * toJson writes every field back under the keys the constructor reads, while toOrderJson emits
 * only the item code and quantity.
 */
package ua.renlalix.ap24.beta.modules.sushi.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SushiItemModel implements Serializable{
    private String kcal;
    private String imageUrl;
    private String name;
    private String weight;
    private String iconUrl;
    private String info;
    private int price;
    private String id;
    private int portion;

    public SushiItemModel(JSONObject json) {
        this.kcal = json.optString("kcal");
        this.imageUrl = json.optString("imageUrl");
        this.name = json.optString("name");
        this.weight = json.optString("weight");
        this.iconUrl = json.optString("iconUrl");
        this.info = json.optString("info");
        // A missing or non-numeric price or portion becomes 0, so an item without a portion key
        // starts at quantity 0.
        this.price = json.optInt("price");
        this.id = json.optString("id");
        this.portion = json.optInt("portion", 0);
    }


    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInfo() {
        return info;
    }

    public String getKcal() {
        return kcal;
    }

    public String getName() {
        return name;
    }

    public int getPortion() {
        return portion;
    }

    public int getPrice() {
        return price;
    }

    public String getWeight() {
        return weight;
    }


    public void setPortion(int portion) {
        this.portion = portion;
    }

    /**
     * Uses the same keys the constructor reads, so the result can be passed back to the
     * constructor to rebuild the item, portion included.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("kcal", kcal);
            json.put("imageUrl", imageUrl);
            json.put("name", name);
            json.put("weight", weight);
            json.put("iconUrl", iconUrl);
            json.put("info", info);
            json.put("price", price);
            json.put("id", id);
            json.put("portion", portion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Sends both values as strings: id "42" with portion 3 gives {"code":"42","qty":"3"}. portion
     * is read at call time, so any setPortion call must come first.
     */
    public JSONObject toOrderJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", "" + id);
            json.put("qty", "" + portion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

}
