package ua.renlalix.ap24v6.services.transfer.card_sharing

import io.reactivex.functions.Function

/**
 * Parses the raw "ziplink" answer with [parse] inside an Rx map.
 */
class CardSharingParseFunction(private val parse: (Any?) -> Any?) : Function<Any, Any?> {
    override fun apply(value: Any): Any? = parse(value)
}
