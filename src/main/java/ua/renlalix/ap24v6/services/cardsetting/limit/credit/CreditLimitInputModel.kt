/*
 * Bundles the card id, its loaded credit limit info and an optional amount as the Serializable
 * input for credit limit screens.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import java.io.Serializable
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitInfo

data class CreditLimitInputModel(
    val cardId: String,
    val creditLimitInfo: CreditLimitInfo,
    val amount: Double? = null,
) : Serializable
