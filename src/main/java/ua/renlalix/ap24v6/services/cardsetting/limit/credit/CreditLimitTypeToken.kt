/*
 * Subclass that lets Gson capture the nullable CreditLimitResponse type at runtime for
 * deserialization.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import com.google.gson.reflect.TypeToken

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse

class CreditLimitTypeToken : TypeToken<CreditLimitResponse?>()
