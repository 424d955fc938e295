/*
 * Holds one category read from a Gson object as its id and its Russian and Ukrainian titles, all
 * kept as strings.
 */
package ua.renlalix.ap24.beta.modules.bonusPlus.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CategoryModel{

    String categoryId, categoryRu, categoryUa;

    /**
     * The element must be a JSON object, and each of the three keys must be present, since get
     * returns null for a missing key and getAsString on it fails.
     */
    public CategoryModel(JsonElement e){
        JsonObject jo = e.getAsJsonObject();

        this.categoryId = jo.get("CATEGORY_ID").getAsString();
        this.categoryRu = jo.get("CATEGORY_RU").getAsString();
        this.categoryUa = jo.get("CATEGORY_UA").getAsString();
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryRu() {
        return categoryRu;
    }

    public String getCategoryUa() {
        return categoryUa;
    }
}
