/*
 * Turns a card record decoded from JSON by Gson into a CardInfo2 for the cards layer. getData
 * picks one of two shapes based on the CVV: full card details (number, expiry, CVV, name) when a
 * CVV is present, or a reference by card id otherwise. Both shapes remove spaces from the card
 * number and turn an empty name into null.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import com.google.gson.annotations.SerializedName
import ua.renlalix.core.utils.leftOnlyDigits
import ua.renlalix.p24core.cards.ui.CardInfo2

/**
 * Every field is nullable, so a key missing from the JSON just leaves that property null.
 */
data class ForecastCardModel(
        @SerializedName("account")val account: String?,
        @SerializedName("balance")val balance: Double?,
        @SerializedName("contract")val contract: String?,
        @SerializedName("currency")val currency: String?,
        @SerializedName("cvv")val cvv: String?,
        @SerializedName("debt")val debt: Double?,
        @SerializedName("def")val def: Boolean?,
        @SerializedName("envelope")val envelope: Boolean?,
        @SerializedName("expd")val expd: String?,
        @SerializedName("group")val group: Int?,
        @SerializedName("hidden")val hidden: Boolean?,
        @SerializedName("hiddenCredit")val hiddenCredit: Boolean?,
        @SerializedName("hiddenDebit")val hiddenDebit: Boolean?,
        @SerializedName("id")val id: String?,
        @SerializedName("img")val img: String?,
        @SerializedName("imgdef")val imgdef: String?,
        @SerializedName("isForeign")val isForeign: Boolean?,
        @SerializedName("isSalary")val isSalary: Boolean?,
        @SerializedName("isThirdPersonCard")val isThirdPersonCard: Boolean?,
        @SerializedName("isThirdPersonContract")val isThirdPersonContract: Boolean?,
        @SerializedName("limit")val limit: Double?,
        @SerializedName("name")val name: String?,
        @SerializedName("number")val number: String?,
        @SerializedName("order")val order: Int?,
        @SerializedName("payAvailable")val payAvailable: Boolean?,
        @SerializedName("product")val product: String?,
        @SerializedName("receiveAvailable")val receiveAvailable: Boolean?,
        @SerializedName("sealed")val sealed: Boolean?,
        @SerializedName("state")val state: String?,
        @SerializedName("type")val type: String?
) {

    // With a CVV the card is described by its details, otherwise by its id
    fun getData(): CardInfo2 {

        // An empty CVV string counts as absent here, so it goes to the id branch.
        if (cvv != null && cvv!!.isNotEmpty()) {

            // An empty expiry becomes null instead of being passed to leftOnlyDigits.
            val mExpMonth = if (expd != null && expd!!.isNotEmpty()) expd!!.leftOnlyDigits() else null
            val mCvv = if (cvv!!.isEmpty()) null else cvv
            // The check is true when name is null (null != false) or empty, so both give null.
            val mName = if (name?.isEmpty() != false) null else name
            // For example, "4149 1234 5678 9012" becomes "4149123456789012".
            val mCardNumber = number?.replace(" ", "")

            // No cardId is set here, so the card is identified only by its details.
            return CardInfo2(number = mCardNumber, expDate = mExpMonth, cvv = mCvv, name = mName)
        } else {
            // In this branch the cvv passed on is null or empty, and an empty name becomes null.
            return CardInfo2(cardId = id, number = number?.replace(" ", ""), cvv = cvv, name = name?.let{ if (name?.isEmpty() == true) null else name  })
        }

    }
}
