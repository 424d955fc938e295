package ua.renlalix.ap24v6.services.cardsetting.limit.credit

/**
 * Maps a request's reply through mapper (kind 0: a reply parser taking the reply text). RxJava
 * carries no nulls, so a reply that parses to null fails the request.
 */
class SingleMapFunction(
    private val kind: Int,
    private val mapper: (String) -> Any?
) : io.reactivex.functions.Function<Any, Any> {
    override fun apply(value: Any): Any {
        val text = if (kind == 0) value as String else value.toString()
        return mapper(text) ?: throw NullPointerException("The reply parsed to null")
    }
}
