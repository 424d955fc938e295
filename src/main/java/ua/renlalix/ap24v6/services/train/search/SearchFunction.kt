package ua.renlalix.ap24v6.services.train.search

import io.reactivex.functions.Function

/**
 * Rx function that hands its input to [target]; [type] tells what the result is: 11 the retry
 * publisher of a retryWhen, 13 a string.
 */
class SearchFunction<T : Any, R : Any>(private val target: (Any?) -> Any?, private val type: Int) : Function<T, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: T): R = when (type) {
        11 -> target(value) as org.reactivestreams.Publisher<*>
        13 -> target(value) as String?
        else -> target(value)
    } as R
}
