/*
 * Order item from BaseItemOrder that adds an orientation string and a regEx string. Both are
 * stored and returned as they are, without being checked.
 */
package ua.renlalix.ap24.beta.fragments.food.model;

public class ItemOrderView extends BaseItemOrder {
    private String orientation;
    private String regEx;

    public String getOrientation() {
        return orientation;
    }

    public String getRegEx() {
        return regEx;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setRegEx(String regEx) {
        this.regEx = regEx;
    }
}
