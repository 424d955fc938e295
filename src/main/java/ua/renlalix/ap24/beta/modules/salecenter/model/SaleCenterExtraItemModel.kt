/*
 * Serializable key-value item with an image; value comes from the JSON key val.
 */
package ua.renlalix.ap24.beta.modules.salecenter.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SaleCenterExtraItemModel(
    val key: String? = "",
    @SerializedName("val") val value: String? = "",
    val image: String? = ""
) : Serializable
