package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One of the other offers listed with a promo ("reserved_promo_id"); picking it selects it by id.
 */
data class MagicOffer(
    @SerializedName("promo_id") val id: String? = null,
    @SerializedName("company_name") val companyName: String? = null,
    @SerializedName("promo_title") val promoTitle: String? = null,
    @SerializedName("logo") val logo: String? = null
) : Serializable
