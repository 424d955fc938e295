package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse

/**
 * Gson type token for CreditLimitResponse, kept reflectively through this anonymous-style
 * subclass.
 */
class ModelBTypeToken : TypeToken<CreditLimitResponse>()
