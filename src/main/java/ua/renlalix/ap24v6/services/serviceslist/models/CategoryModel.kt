/*
 * Gson model of one category: every field is nullable and defaults to null, and the JSON key
 * categLst fills subCategoryList.
 */
package ua.renlalix.ap24v6.services.serviceslist.models

import com.google.gson.annotations.SerializedName

class CategoryModel(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("order") var order: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("mnemonics") var mnemonics: String? = null,
    @SerializedName("categLst") var subCategoryList: List<SubCategoryModel>? = null
)
