package ua.renlalix.ap24.beta.modules.food.model;

import java.util.List;

/**
 * Gson target for the "data" part of a response: the item list and a ref string.
 */
public class ProductData {

    private String ref = "";
    private List<ProductItem> array;

    public List<ProductItem> getArray() {
        return array;
    }

    public String getRef() {
        return ref;
    }
}
