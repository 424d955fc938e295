/*
 * Holds one subcategory record read by Gson key; every field is nullable and defaults to null when
 * not given.
 */
package ua.renlalix.ap24v6.services.serviceslist.models

import com.google.gson.annotations.SerializedName

class SubCategoryModel(

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("group")
    var group: Int? = null,

    @SerializedName("code")
    var code: String? = null,

    @SerializedName("name")
    var name: String? = null
)
