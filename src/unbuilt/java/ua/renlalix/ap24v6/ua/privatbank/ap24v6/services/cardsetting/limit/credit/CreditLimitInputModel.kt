/*
 * Serializable pairing of a card id with its CreditLimitInfo, so a Bundle can carry both as one
 * argument.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit

import java.io.Serializable
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitInfo

data class CreditLimitInputModel(val cardId: String, val creditLimitInfo: CreditLimitInfo): Serializable
