/*
 * Reads one menu category: its name, its icon URL, and each element of its Item array turned into
 * a SushiItemModel.
 */
package ua.renlalix.ap24.beta.modules.sushi.models;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SushiCategoryModel implements Serializable{

    String name;
    String iconUrl;
    ArrayList<SushiItemModel> list = new ArrayList<>();

    public SushiCategoryModel(JSONObject json) {
        this.name = json.optString("name");
        this.iconUrl = json.optString("iconUrl");
        JSONArray item = null;
        // If Item is missing or not an array, the list stays empty. If one element is not an
        // object, the items read before it are kept and the rest are dropped.
        try {
            item = json.getJSONArray("Item");
            for (int i = 0; i < item.length(); i++) {
                list.add(new SushiItemModel(item.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Returns the live list, so a caller's changes show up in this category.
     */
    public ArrayList<SushiItemModel> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

}
