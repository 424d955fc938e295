package ua.renlalix.ap24.beta.modules.food.model;

import java.io.Serializable;

/**
 * One filter parameter of a product ("param"): its title and the product's value for it, which
 * the filters (FilterModel) group by title.
 */
public class FilterParamModel implements Serializable {

    private String paramTitle;
    private String paramValue;

    public String getParamTitle() {
        return paramTitle;
    }

    public String getParamValue() {
        return paramValue;
    }
}
