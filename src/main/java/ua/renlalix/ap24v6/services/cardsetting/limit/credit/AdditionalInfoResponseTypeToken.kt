/*
 * Gson type token subclass capturing AdditionalInfoResponse as the target Type for
 * deserialization.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoResponse

class AdditionalInfoResponseTypeToken : TypeToken<AdditionalInfoResponse>()
