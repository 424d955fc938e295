/*
 * Reads one product offer from a JSON object into string fields that callers read through getters.
 * Prices and dates are kept as the raw strings the JSON gave, with no parsing.
 */
package ua.renlalix.ap24.beta.modules.stock.model;

import org.json.JSONObject;

public class ProductModel  {
    private String eventEndDate;
    private String img;
    private String marketCatalogId;
    private String currency;
    private String price;
    private String old_price;
    private String description;
    private String id;
    private String title;
    private String categoryId;
    private String eventStartDate;
    private String marketId;



    public ProductModel(JSONObject json)  {
        // optString turns each missing key into an empty string, so these fields are never null
        // after construction.
        this.eventEndDate = json.optString("eventEndDate");
        this.img = json.optString("img");
        this.marketCatalogId = json.optString("marketCatalogId");
        this.price = json.optString("price");
        this.old_price = json.optString("old_price");
        this.description = json.optString("description");
        this.id = json.optString("id");
        this.title = json.optString("title");
        this.categoryId = json.optString("categoryId");
        this.eventStartDate = json.optString("eventStartDate");
        this.marketId = json.optString("marketId");

        // Only currency is set just when its key is present. For a product without a currency key,
        // getCurrency returns null rather than an empty string.
        if (json.has("currency")){
            this.currency = json.optString("currency");
        }



    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }


    public String getEventEndDate() {
        return eventEndDate;
    }

    public String getEventStartDate() {
        return eventStartDate;
    }


    public String getId() {
        return id;
    }



    public String getImg() {
        return img;
    }

    public String getOldPrice() {
        return old_price;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
