/*
 * Wraps the top-level "brands" array; a plain class, so equality is by identity.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BrandsResponse(
    @SerializedName("brands")
    val brands: ArrayList<Brand>
) : Serializable
