/*
 * Gson type token whose subclass captures AdditionalInfoAddressResponse so it can be read
 * reflectively at runtime.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoAddressResponse

class AdditionalInfoAddressResponseTypeToken : TypeToken<AdditionalInfoAddressResponse>()
