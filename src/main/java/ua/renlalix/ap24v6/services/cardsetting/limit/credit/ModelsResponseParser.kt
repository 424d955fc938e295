/*
 * Turns a response string into an object. The input is cast to ModelsResponse when the isInstance
 * check passes; otherwise api.parser parses it with the stored type.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import java.lang.reflect.Type
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.ModelsResponse
import ua.renlalix.core.network.NetworkApi

class ModelsResponseParser(private val api: NetworkApi, private val type: Type) :
    (String) -> Any? {

    override operator fun invoke(it: String): Any? = if (ModelsResponse::class.java.isInstance("string")) {
        it as ModelsResponse
    } else {
        api.parser.parseByType(it, type)
    }
}
