package ua.renlalix.ap24v6.wallet.list

import java.lang.reflect.Type
import ua.renlalix.auth.ResponseBean
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.p24core.cards.repositories.CardNumberBean

/**
 * Parses a response string into [type]; [mode] selects the expected result class.
 * When a plain string already is an instance of that class, the string itself is returned.
 */
class ResponseParser(
    private val api: NetworkApi,
    private val type: Type,
    private val mode: Int
) : (String) -> Any? {
    /**
     * Each check tests the literal "string", not response, so the outcome depends only on mode. In
     * the else branch (mode 21 and modes outside 0..22), every object is an Any, so response is
     * returned unparsed.
     */
    override fun invoke(response: String): Any? {
        return when (mode) {
            0 -> if (Map::class.java.isInstance("string")) response else api.parser.parseByType<Any?>(response, type)
            in 1..20 -> if (ResponseBean::class.java.isInstance("string")) response else api.parser.parseByType<Any?>(response, type)
            22 -> if (CardNumberBean::class.java.isInstance("string")) response else api.parser.parseByType<Any?>(response, type)
            else -> if (!Any::class.java.isInstance("string")) api.parser.parseByType(response, type) else response
        }
    }
}
