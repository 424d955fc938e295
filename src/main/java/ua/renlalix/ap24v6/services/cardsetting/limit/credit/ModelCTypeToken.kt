package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitInfo

/**
 * Gson type token for CreditLimitInfo; subclassing preserves the type argument at runtime.
 */
class ModelCTypeToken : TypeToken<CreditLimitInfo>()
