/*
 * Models a promotion that Gson fills from snake_case JSON keys, with empty-string and zero
 * defaults. Nullable backing fields sit behind getters that substitute empty values, and
 * currentOffer, hasLink and hasPromo are worked out again on every read.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PromoSelectBean(
    @SerializedName("promo_condition")
    val promoCondition: String = "",
    @SerializedName("promo_type")
    val promoType: String = "",
    @SerializedName("logo")
    val logo: String = "",
    @SerializedName("promo_code")
    val promoCode: String = "",
    @SerializedName("promo_title")
    val promoTitle: String = "",
    @SerializedName("promo_how_it_works")
    val promoHowItWorks: String = "",
    @SerializedName("logo_small")
    val logoSmall: String = "",
    @SerializedName("promo_id")
    val promoId: Int = 0,
    @SerializedName("status")
    val status: String = ""
) : Serializable {

    @SerializedName("reserved_promo_id")
    // raw field filled by Gson, exposed through listOffer
    private var rawListOffer: ArrayList<MagicOffer>? = null

    /**
     * Returns a new empty list when the field is unset, and that list is not stored back.
     */
    val listOffer: ArrayList<MagicOffer>
        get() = rawListOffer ?: ArrayList()


    @SerializedName("link_text")
    // raw field filled by Gson, exposed through linkText
    private var rawLinkText: String? = null

    /**
     * A null set here reads back as "".
     */
    var linkText: String?
        get() = rawLinkText ?: ""
        set(value) {
            rawLinkText = value
        }

    @SerializedName("code_link")
    var promoLink: String? = null

    @SerializedName("company_name")
    val companyName: String = ""

    /**
     * Returns null when JsonUtils.readOfferJson gives null or empty text for this bean; otherwise
     * it parses that text into a MagicOffer through the shared JsonMapper.
     */
    val currentOffer: MagicOffer? get() {
      var json = ua.renlalix.ap24.beta.utils.JsonUtils.readOfferJson(this)

        return if (json.isNullOrEmpty()){
            null
        } else {
            return ua.renlalix.ap24.beta.utils.JsonMapper.getInstance()
                    .fromJson<MagicOffer>(json, MagicOffer::class.java)
        }
    }

    val hasLink: Boolean
        get() = !linkText.isNullOrEmpty()

    /**
     * Exact, case-sensitive match on "promo_code".
     */
    val hasPromo: Boolean
        get() = promoType == "promo_code"
}
