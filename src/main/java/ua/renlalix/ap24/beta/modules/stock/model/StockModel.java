/*
 * Builds a store entry from its own JSON object plus a shared array of per-store category lists.
 * It keeps only the categories filed under this store's id, and only when the store's
 * hasCategories flag is true.
 */
package ua.renlalix.ap24.beta.modules.stock.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockModel implements Serializable  {
    private String id = "";
    private String title = "";
    private String logo = "";
    private ArrayList<MarketsCategoriesModel> typeCategoriesArray = new ArrayList<MarketsCategoriesModel>();
    private boolean hasCategories = false;

    public StockModel(JSONObject json, JSONArray typesCategoriesObject) {
        this.id = json.optString("id");
        this.title = json.optString("title");
        this.logo = json.optString("logo");
        this.hasCategories = json.optBoolean("hasCategories");

        // When hasCategories is false or absent, the category list stays empty and
        // typesCategoriesObject is never read.
        if (this.hasCategories) {
            ArrayList<MarketsCategoriesModel> array = new ArrayList<MarketsCategoriesModel>();
            // Every element is scanned and each match is appended in order. For example, with id
            // "7" and [{"7":[a,b]},{"9":[c]},{"7":[d]}], the list becomes a, b, d.
            for (int i = 0; i < typesCategoriesObject.length(); i++) {
                JSONArray types = typesCategoriesObject.optJSONObject(i).optJSONArray(this.id);
                if (types != null) {
                    for (int j = 0; j < types.length(); j++) {
                        // A non-object entry in a matching array is logged and skipped, and the
                        // rest of that array is still read.
                        try {
                            typeCategoriesArray.add(new MarketsCategoriesModel(types.getJSONObject(j)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public Boolean getHasCategories() {
        return hasCategories;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the live list, so a caller's changes show up in this model.
     */
    public ArrayList<MarketsCategoriesModel> getTypeCategoriesArray() {
        return typeCategoriesArray;
    }

    public boolean isHasCategories() {
        return hasCategories;
    }
}
