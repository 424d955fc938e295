/*
 * Holds the parameters of a transfer, such as card ids and numbers, amount, currency, names and
 * details. Gson reads and writes them under the same names, and the class is Serializable. Besides
 * two setters, it checks whether both sides are the same card and prints itself with card data
 * masked.
 */
package ua.renlalix.ap24v6.services.transfer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class P2pParams(
    @SerializedName("cardAId") var cardAId: String? = null,
    @SerializedName("cardBId") var cardBId: String? = null,
    @SerializedName("cardExpA") var cardExpA: String? = null,
    @SerializedName("cvv") var cvv: String? = null,
    @SerializedName("cardA") var cardA: String? = null,
    @SerializedName("cardB") var cardB: String? = null,
    @SerializedName("amount") var amount: String? = null,
    @SerializedName("currency") var currency: String? = null,
    @SerializedName("pointType") var pointType: String? = null,
    @SerializedName("details") var details: String? = null,
    @SerializedName("nameA") var nameA: String? = null,
    @SerializedName("nameB") var nameB: String? = null,
    @SerializedName("ibanB") var ibanB: String? = null,
    @SerializedName("okpoB") var okpoB: String? = null,
    @SerializedName("phoneB") var phoneB: String? = null,
    @SerializedName("amountToCoverFee") var amountToCoverFee: String? = null,
    @SerializedName("bankB") var bankB: String? = null,
    @SerializedName("sticker") var sticker: String? = null,
    @SerializedName("addCard") var addCard: Boolean = false,
    @SerializedName("r2pRef") var r2pRef: String? = null,
    @SerializedName("scheme") var scheme: String? = null,
    /** The receiver's name in Ukrainian, asked for when the server answers "bname_ua_required". */
    @SerializedName("uaNameB") var uaNameB: String? = null
) : Serializable {
    /**
     * Overwrites any scheme with the fixed value "3".
     */
    fun setSchemeDefault() {
        scheme = "3"
    }

    /** The receiver's "surname name" typed on the name-required screen ("bname_required"). */
    fun setFullName(fullName: String) {
        nameB = fullName
    }

    /**
     * True when both ids are set and equal, or both card numbers are set and equal. Nulls never
     * match, so cards with different ids but equal numbers still count as the same.
     */
    fun isSameCards() = (cardAId != null && cardBId != null && cardAId == cardBId) || (cardA != null && cardB != null && cardA == cardB)

    /**
     * Hides the expiry and cvv entirely and keeps only the last four card digits, so a number
     * ending 5678 prints as ****5678. pointType, ibanB, okpoB, sticker, addCard, r2pRef, scheme
     * and uaNameB are left out.
     */
    override fun toString(): String {
        return "P2pParam(" +
                "cardAId=$cardAId, " +
                "cardBId=$cardBId, " +
                "cardExt=${cardExpA?.let { "**/**" }}, " +
                "cvv=${cvv?.let { "***" }}, " +
                "cardFromNumber=${cardA?.let { "****" + it.takeLast(4) }}, " +
                "cardToNumber=${cardB?.let { "****" + it.takeLast(4) }}, " +
                "amount=$amount, " +
                "currency=$currency, " +
                "details=$details, " +
                "nameA=$nameA, " +
                "nameB=$nameB, " +
                "phoneB=$phoneB, " +
                "amountToCoverFee=$amountToCoverFee, " +
                "bankB=$bankB)"
    }
}
