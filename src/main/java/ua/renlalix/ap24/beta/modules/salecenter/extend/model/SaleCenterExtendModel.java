/*
 * Data holder for one extended sale-center offer that adds a badge, a list of extra items, a
 * label, a description, an old price, a current price and a currency to BaseSaleCenterModel. The
 * string fields start empty, while badge and extra start null. Badge, extra and currency have no
 * setters in this class, so beyond their defaults they can be filled only by reflective
 * population, as a JSON mapper does.
 */
package ua.renlalix.ap24.beta.modules.salecenter.extend.model;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.salecenter.model.Badge;
import ua.renlalix.ap24.beta.modules.salecenter.model.BaseSaleCenterModel;
import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterExtraItemModel;

public final class SaleCenterExtendModel extends BaseSaleCenterModel {

    /**
     * Assigning the final currency here makes it "" for instances built by this constructor, so
     * getCurrency returns "" rather than the fallback unless the field is overwritten
     * reflectively.
     */
    public SaleCenterExtendModel() {
        currency = "";
    }

    private Badge badge;

    /**
     * Null until populated; getExtra hands back this same list, so callers that change it change
     * the model.
     */
    private ArrayList<SaleCenterExtraItemModel> extra;

    private String description = "";
    private String lable = "";
    private String oldPrice = "";
    private String price = "";
    private final String currency;

    public final Badge getBadge() {
        return this.badge;
    }

    // The field may still be null after deserialization, so fall back to hryvnia.
    public final String getCurrency() {
        String currency = this.currency;
        return currency == null ? "UAH" : currency;
    }

    public final String getDescription() {
        return this.description;
    }

    public final ArrayList<SaleCenterExtraItemModel> getExtra() {
        return this.extra;
    }

    public final String getLable() {
        return this.lable;
    }

    public final String getOldPrice() {
        return this.oldPrice;
    }

    public final String getPrice() {
        return this.price;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setLable(String lable) {
        this.lable = lable;
    }

    public final void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public final void setPrice(String price) {
        this.price = price;
    }
}
