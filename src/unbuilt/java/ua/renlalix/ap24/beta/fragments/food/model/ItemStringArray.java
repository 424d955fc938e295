/*
 * Order item from BaseItemOrder whose default values are a list of strings.
 */
package ua.renlalix.ap24.beta.fragments.food.model;

import java.util.ArrayList;

public class ItemStringArray extends BaseItemOrder {
    private ArrayList<String> def;

    public ArrayList<String> getDef() {
        return def;
    }

    /**
     * This and the other overrides below only call the BaseItemOrder version, so they behave the
     * same as the inherited methods.
     */
    @Override
    public String getId() {
        return super.getId();
    }

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    public String getType() {
        return super.getType();
    }

    @Override
    public boolean isRequired() {
        return super.isRequired();
    }

    public void setDef(ArrayList<String> def) {
        this.def = def;
    }

    @Override
    public void setId(String id) {
        super.setId(id);
    }

    @Override
    public void setName(String name) {
        super.setName(name);
    }

    @Override
    public void setRequired(boolean required) {
        super.setRequired(required);
    }

    @Override
    public void setType(String type) {
        super.setType(type);
    }
}
