/*
 * Product block of CardConfig: an optional localized title and an untyped list of items.
 */
package ua.renlalix.p24core.sessiondata

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Product(
    @SerializedName("title")
    val title: CardConfig.CardName?,

    @SerializedName("items")
    val items: List<Any>,
) : Serializable
