/*
 * Product entry that adds string prices, a currency, description, images, accordion sections, a
 * badge, paired extras and variety options to the shared base item. getSum turns the price text
 * into a number only when a Counter is attached, then multiplies it by the counter's value.
 * getVariety bundles the varieties title and list into a new Variety on each call. Fields with
 * neither setter nor initializer keep their defaults: "" for the strings set in the constructor
 * and null for the rest.
 */
package ua.renlalix.ap24.beta.modules.salecenter.products.model;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.salecenter.model.Badge;
import ua.renlalix.ap24.beta.modules.salecenter.model.BaseSaleCenterModel;
import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterExtraItemModel;
import ua.renlalix.ap24.beta.utils.NumberUtils;

public final class SaleCenterProductModel extends BaseSaleCenterModel {

    /**
     * price and oldPrice start as "", but their setters accept null; getSum treats a null or ""
     * price as 0.
     */
    private String price = "";
    private String oldPrice = "";
    private final String currency;
    private final String description;
    private final String varietiesTitle;
    private double sum;
    private Counter counter;
    private ArrayList<AccordionItem> accordion;
    private Badge badge;
    private ArrayList<String> images;
    private IconPairs iconPairs;
    private ArrayList<SaleCenterExtraItemModel> pairs;
    private ArrayList<VarietyItem> varieties;

    public SaleCenterProductModel() {
        currency = "";
        description = "";
        varietiesTitle = "";
    }

    public final ArrayList<AccordionItem> getAccordion() {
        return accordion;
    }

    public final Badge getBadge() {
        return badge;
    }

    public final Counter getCounter() {
        return counter;
    }

    public final String getCurrency() {
        return currency;
    }

    public final String getDescription() {
        return description;
    }

    public final IconPairs getIconPairs() {
        return iconPairs;
    }

    public final ArrayList<String> getImages() {
        return images;
    }

    public final String getOldPrice() {
        return oldPrice;
    }

    public final ArrayList<SaleCenterExtraItemModel> getPairs() {
        return pairs;
    }

    public final String getPrice() {
        return price;
    }

    // Counter value times price; zero when there is no counter.
    public final double getSum() {
        // Without a counter, d stays null, and that null is what orZero receives.
        Double d = null;
        if (this.counter != null) {
            double value = this.counter.getValue();
            String priceText = this.price;
            // Whenever a counter is present, price must parse as a double, and a null or empty
            // price counts as 0. Example: value 2.5 and price "40.00" give 100.0.
            d = priceText != null && !priceText.isEmpty() ? Double.parseDouble(priceText) : 0.0;
            d = value * d;
        }
        return NumberUtils.orZero(d);
    }

    public final Variety getVariety() {
        // Each call returns a new Variety that shares this object's varieties list rather than a
        // copy of it.
        return new Variety(varietiesTitle, varieties);
    }

    public final void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public final void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public final void setPairs(ArrayList<SaleCenterExtraItemModel> pairs) {
        this.pairs = pairs;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final void setSum(double sum) {
        this.sum = sum;
    }
}
