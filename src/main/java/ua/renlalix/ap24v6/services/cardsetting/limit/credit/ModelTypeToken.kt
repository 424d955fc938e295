package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse

/**
 * Gson type token capturing CreditLimitResponse as a runtime Type for deserialization.
 */
class ModelTypeToken : TypeToken<CreditLimitResponse>()
