/*
 * Plain Gson-mapped category record with an id, order, name and mnemonics, plus its subcategories
 * read into SubCategoryModel objects. Every field is nullable and mutable, and no value is
 * checked.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.serviceslist.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CategoryModel {

    @SerializedName("id")
    private Integer id;

    @SerializedName("order")
    private Integer order;

    @SerializedName("name")
    private String name;

    @SerializedName("mnemonics")
    private String mnemonics;

    /**
     * The JSON key categLst differs from the field name, so the annotation is what binds them.
     * Renaming the field keeps the mapping, but changing the string changes which JSON key is
     * read.
     */
    @SerializedName("categLst")
    private List<SubCategoryModel> subCategoryList;

    public CategoryModel() {
        // Mask 31 is 1 + 2 + 4 + 8 + 16, one bit per argument, so every field starts null. This
        // gives Gson a no-argument constructor it can use to build the object before filling its
        // fields.
        this(null, null, null, null, null, 31, null);
    }

    public CategoryModel(Integer id, Integer order, String name, String mnemonics, List<SubCategoryModel> subCategoryList) {
        this.id = id;
        this.order = order;
        this.name = name;
        this.mnemonics = mnemonics;
        this.subCategoryList = subCategoryList;
    }

    // Default-arguments constructor: each set bit of mask replaces that argument with its default
    public CategoryModel(Integer id, Integer order, String name, String mnemonics, List subCategoryList, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : order, (mask & 4) != 0 ? null : name,
                (mask & 8) != 0 ? null : mnemonics, (mask & 16) != 0 ? null : subCategoryList);
    }

    public final Integer getId() {
        return this.id;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final Integer getOrder() {
        return this.order;
    }

    public final void setOrder(Integer order) {
        this.order = order;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getMnemonics() {
        return this.mnemonics;
    }

    public final void setMnemonics(String mnemonics) {
        this.mnemonics = mnemonics;
    }

    public final List<SubCategoryModel> getSubCategoryList() {
        return this.subCategoryList;
    }

    public final void setSubCategoryList(List<SubCategoryModel> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }
}
