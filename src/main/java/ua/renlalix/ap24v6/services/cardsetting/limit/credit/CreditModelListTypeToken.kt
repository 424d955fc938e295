/*
 * Gson TypeToken that captures CreditLimitResponse as a single object, not a list.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import com.google.gson.reflect.TypeToken

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse

class CreditModelListTypeToken : TypeToken<CreditLimitResponse>()
