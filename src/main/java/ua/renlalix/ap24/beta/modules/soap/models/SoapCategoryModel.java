/*
 * Models a catalog category, read from JSON (name, id, parentId) or created from a name alone.
 * Nesting depth and the subgroup counter are not in the JSON; they are filled in through
 * setNesting and incrementCount. toString returns name, so anything rendering the object via
 * toString shows the category name.
 */
package ua.renlalix.ap24.beta.modules.soap.models;

import java.io.Serializable;

import org.json.JSONObject;

public class SoapCategoryModel implements Serializable {

    private String name;
    private String id;
    private String parentId;

    private int countSubgroup = 0;
    private int nesting;

    public SoapCategoryModel(JSONObject json) {
        this.name = json.optString("name");
        this.id = json.optString("id");
        this.parentId = json.optString("parentId");
    }

    /**
     * Unlike the JSON constructor, which yields "" for missing keys, this one leaves id and
     * parentId null.
     */
    public SoapCategoryModel(String name) {
        this.name = name;
    }


    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * No upper bound; each call adds one to a counter that starts at 0.
     */
    public void incrementCount() {
        countSubgroup++;
    }

    public int getNesting() {
        return nesting;
    }

    public void setNesting(int nesting) {
        this.nesting = nesting;
    }

    public int getCountSubgroup() {
        return countSubgroup;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
    @Override
    public String toString() {
        return name;
    }


}
