package ua.renlalix.ap24v6.services.shake_to_offer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One offer as the select and favorites replies give it. initKey has no SerializedName: the reply
 * doesn't carry it, the list key is copied in before the offer screen opens.
 */
data class Promo(
    @SerializedName("promo_id") val promoId: String? = null,
    @SerializedName("company_name") val companyName: String? = null,
    @SerializedName("promo_title") val promoTitle: String? = null,
    @SerializedName("exclusivity") val exclusivity: Boolean? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("logo_small") val logoSmall: String? = null,
    @SerializedName("barcode_type") val barcodeType: String? = null,
    @SerializedName("promo_code") val promoCode: String? = null,
    @SerializedName("promo_how_it_works") val promoHowItWorks: String? = null,
    @SerializedName("promo_condition") val promoCondition: String? = null,
    val initKey: String? = null
) : Serializable {
    companion object {
        @JvmStatic
        fun copyWithExclusivityAndInitKey(promo: Promo, exclusivity: Boolean, initKey: String): Promo =
            promo.copy(exclusivity = exclusivity, initKey = initKey)
    }
}
