/*
 * Gson type token that captures AdditionalInfoOkpoResponse as a runtime Type for parsing
 * responses.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoOkpoResponse

class AdditionalInfoOkpoResponseTypeToken : TypeToken<AdditionalInfoOkpoResponse>()
