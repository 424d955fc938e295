/*
 * Deep link payload of the credit limit flow, filled by Gson from the cardId and amount keys; only
 * cardId can change afterwards, when the controller picks a card.
 */
package ua.renlalix.ap24v6.services.cardsetting

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreditLimitDeeplinkData(
    @SerializedName("cardId")
    private var cardId: String? = null,
    @SerializedName("amount")
    private val amount: Double? = null
) : Serializable {
    fun getAmount(): Double? = amount
    /**
     * True for amount 500 with no cardId; false once a card id is set.
     */
    fun hasAmountWithoutCard() = amount != null && cardId == null
    fun getCardId(): String? = cardId

    fun setCardId(value: String?) {
        cardId = value
    }

}
