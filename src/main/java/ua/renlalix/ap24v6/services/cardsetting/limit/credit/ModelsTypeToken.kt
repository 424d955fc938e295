/*
 * Gives Gson a reflectable Type for ModelsResponse, read through its type property.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.ModelsResponse

class ModelsTypeToken : TypeToken<ModelsResponse>()
