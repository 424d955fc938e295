/*
 * Basket line built from a product and one chosen variant. It takes the title, subtitle, id,
 * currency and counter from the product, and the id, name and prices from the variant. The count
 * starts at the counter's value. The line sum is computed on demand from count times price; it is
 * not read from the stored sum field. isDelete is serialized as "removed", and
 * SaleCenterOrderRequestModel drops items with this flag from its basket.
 */
package ua.renlalix.ap24.beta.modules.salecenter.basket.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.CollectionsKt;

import ua.renlalix.ap24.beta.modules.salecenter.model.BaseSaleCenterModel;
import ua.renlalix.ap24.beta.modules.salecenter.products.model.Counter;
import ua.renlalix.ap24.beta.modules.salecenter.products.model.SaleCenterProductModel;
import ua.renlalix.ap24.beta.modules.salecenter.products.model.VarietyItem;
import ua.renlalix.ap24.beta.utils.NumberUtils;

public final class SaleCenterBasketItem extends BaseSaleCenterModel {

    private Boolean canBeDeleted;
    private double count;
    private Counter counter;
    private String currency;
    private HashMap<String, Object> extraOrderParams;
    /**
     * Gson reads and writes this field under the JSON name "removed".
     */
    @SerializedName("removed")
    private boolean isDelete;
    private String name;
    private String oldPrice;
    private String price;
    private double sum;
    private String variantId;

    /**
     * The variant must be non-null and must carry an id. Otherwise a NullPointerException is
     * thrown after the title, subtitle, id, prices, currency and counter have already been set.
     */
    public SaleCenterBasketItem(SaleCenterProductModel product, VarietyItem variantItem) {
        String str = null;
        this.variantId = "";
        this.price = "";
        this.oldPrice = "";
        this.currency = "";
        this.name = "";
        this.canBeDeleted = Boolean.valueOf(true);
        setTitle(product.getTitle());
        setSubTitle(product.getSubTitle());
        setId(product.getId());
        // A missing variant makes both prices null, which replaces the empty-string defaults
        // above.
        this.price = variantItem != null ? variantItem.getPrice() : null;
        this.oldPrice = variantItem != null ? variantItem.getOldPrice() : null;
        this.currency = product.getCurrency();
        this.counter = product.getCounter();
        Counter counter = product.getCounter();
        // With no counter the count is 0.0, so getSum multiplies by zero.
        this.count = counter != null ? counter.getValue() : 0.0d;
        String id = variantItem != null ? variantItem.getId() : null;
        if (id == null) {
            throw new NullPointerException();
        }
        this.variantId = id;
        String name = variantItem.getName();
        this.name = name;
        this.counter = product.getCounter();
        ArrayList<String> images = product.getImages();
        // The last image in the product's list becomes the item image. A null or empty list passes
        // null, since str is null here.
        setImage(images != null ? CollectionsKt.lastOrNull(images) : str);
    }

    public final Boolean getCanBeDeleted() {
        return this.canBeDeleted;
    }

    public final double getCount() {
        return this.count;
    }

    public final Counter getCounter() {
        return this.counter;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final HashMap<String, Object> getExtraOrderParams() {
        return this.extraOrderParams;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOldPrice() {
        return this.oldPrice;
    }

    public final String getPrice() {
        return this.price;
    }

    public final double getSum() {
        // Recomputed on each call from count and the price string, without reading the sum field.
        // For example, count 2 and price "12.50" give 25.0 before NumberUtils.round. A null price
        // counts as 0, while a non-numeric price throws NumberFormatException.
        return NumberUtils.round(Double.valueOf(this.count * (this.price != null ? Double.parseDouble(this.price) : 0.0d)));
    }

    public final String getVariantId() {
        return this.variantId;
    }

    public final boolean isDelete() {
        return this.isDelete;
    }

    public final void setCanBeDeleted(Boolean canBeDeleted) {
        this.canBeDeleted = canBeDeleted;
    }

    public final void setCount(double count) {
        this.count = count;
    }

    public final void setCounter(Counter counter) {
        this.counter = counter;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public final void setExtraOrderParams(HashMap<String, Object> hashMap) {
        this.extraOrderParams = hashMap;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    /**
     * getSum does not read this value; its result comes from count and price alone.
     */
    public final void setSum(double sum) {
        this.sum = sum;
    }

    public final void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    @Override
    public String toString() {
        return "SaleCenterBasketItem(variantId='" + this.variantId + "', price=" + this.price + ", oldPrice=" + this.oldPrice + ", count=" + this.count + ", currency=" + this.currency + ", name=" + this.name + ", counter=" + this.counter + ", isDelete=" + this.isDelete + ", extraOrderParams=" + this.extraOrderParams + ", canBeDeleted=" + this.canBeDeleted + ")";
    }
}
