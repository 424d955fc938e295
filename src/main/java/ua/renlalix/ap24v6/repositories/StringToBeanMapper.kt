package ua.renlalix.ap24v6.repositories

import java.lang.reflect.Type
import ua.renlalix.core.network.NetworkApi

/**
 * Turns the response body of request `kind` into a bean of `type`. A body expected as text (type
 * String or Any) is handed on as it is; any other type goes through the API's parser.
 */
class StringToBeanMapper(val api: NetworkApi, val type: Type, val kind: Int) : (String) -> Any? {
    override fun invoke(json: String): Any? =
        if (type == String::class.java || type == Any::class.java) json else api.parser.parseByType<Any?>(json, type)
}
