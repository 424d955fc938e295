/*
 * Holds one variety's price, old price, id and name as strings, all set to "" at construction and
 * never changed, since there are no setters.
 */
package ua.renlalix.ap24.beta.modules.salecenter.products.model;

public final class VarietyItem {
    private final String price;
    private final String oldPrice;
    private final String id;
    private final String name;

    public VarietyItem() {
        price = "";
        oldPrice = "";
        id = "";
        name = "";
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getOldPrice() {
        return oldPrice;
    }

    public final String getPrice() {
        return price;
    }
}
