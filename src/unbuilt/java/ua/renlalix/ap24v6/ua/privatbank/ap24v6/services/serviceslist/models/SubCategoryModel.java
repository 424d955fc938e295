/*
 * Gson-mapped subcategory with an id, group, code and name, all nullable and mutable.
 * CategoryModel holds a list of these under categLst.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.serviceslist.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SubCategoryModel {
    @SerializedName("id")
    private Integer id;

    @SerializedName("group")
    private Integer group;

    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    public SubCategoryModel() {
        // Mask 15 is 1 + 2 + 4 + 8, covering all four arguments, so every field starts null. Gson
        // can use this no-argument constructor before filling the fields from JSON.
        this(null, null, null, null, 15, null);
    }

    public SubCategoryModel(Integer id, Integer group, String code, String name) {
        this.id = id;
        this.group = group;
        this.code = code;
        this.name = name;
    }

    // Default-arguments constructor: each set bit of mask replaces that argument with its default
    public SubCategoryModel(Integer id, Integer group, String code, String name, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 each null one argument, in parameter order. For example, mask 6 keeps
        // id and name but sets group and code to null.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : group, (mask & 4) != 0 ? null : code,
                (mask & 8) != 0 ? null : name);
    }

    public final Integer getId() {
        return this.id;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final Integer getGroup() {
        return this.group;
    }

    public final void setGroup(Integer group) {
        this.group = group;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
