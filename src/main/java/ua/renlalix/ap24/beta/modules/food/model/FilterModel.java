/*
 * Holds one filter: a title and its list of allowed values.
 */
package ua.renlalix.ap24.beta.modules.food.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterModel implements Serializable {

    private String paramTitle;
    /**
     * Starts as an empty list, so the no-argument and title-only constructors never leave it null.
     */
    private ArrayList<String> paramValues = new ArrayList<>();

    public FilterModel() {}

    public FilterModel(String paramTitle) {
        this.paramTitle = paramTitle;
    }

    public FilterModel(String paramTitle, ArrayList<String> paramValues) {
        this.paramTitle = paramTitle;
        // Stores the caller's list itself, so later changes to that list show here.
        this.paramValues = paramValues;
    }


    public String getParamTitle() {
        return paramTitle;
    }

    public ArrayList<String> getParamValues() {
        return paramValues;
    }

    public void setParamTitle(String paramTitle) {
        this.paramTitle = paramTitle;
    }

    public void setParamValues(ArrayList<String> paramValues) {
        this.paramValues = paramValues;
    }
}
