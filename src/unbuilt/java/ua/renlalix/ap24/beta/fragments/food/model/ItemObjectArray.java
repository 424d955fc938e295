/*
 * Order item from BaseItemOrder whose default values are a list of Extra name/value pairs.
 */
package ua.renlalix.ap24.beta.fragments.food.model;

import java.util.ArrayList;

public class ItemObjectArray extends BaseItemOrder {
    private ArrayList<Extra> def;

    public ArrayList<Extra> getDef() {
        return def;
    }

    public void setDef(ArrayList<Extra> def) {
        this.def = def;
    }
}
