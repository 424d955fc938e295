/*
 * Gson TypeToken that captures CreditLimitResponse so generic type information survives erasure.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import com.google.gson.reflect.TypeToken

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse

class CreditModelTypeToken : TypeToken<CreditLimitResponse>()
