/*
 * Maps a credit-limit message block from JSON and turns its messageType into theme colour
 * attributes, while title and text pass through unchanged. Matching is exact and case-sensitive,
 * so a null or unknown type gets the primary colour.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.model

import com.google.gson.annotations.SerializedName
import ua.renlalix.ap24.R
import java.io.Serializable

data class CreditLimitBlockInfo(
    @SerializedName("messageType")
    private val type: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("text")
    val text: String?
) : Serializable {

    /**
     * Sets every field to an empty string, which both colour getters treat as an unknown type.
     */
    @Suppress("unused")
    constructor() : this(
        type = "",
        title = "",
        text = ""
    )

    val colorAttr: Int
        get() = when {
            type == "warning" -> R.attr.pb_warningColor_attr
            type == "forbiddance" -> R.attr.pb_errorColor_attr
            else -> R.attr.pb_primaryColor_attr
        }

    val alphaColorAttr: Int
        get() = when {
            type == "warning" -> R.attr.pb_warningColorAlpha_attr
            type == "forbiddance" -> dynamic.components.R.attr.pb_errorColorAlphaLite_attr
            else -> R.attr.pb_primaryColor_attr
        }
}
