/*
 * Combiner that discards both inputs and emits a new plain object each time.
 */
package ua.renlalix.ap24v6.services.statements

object LoadMoreCombiner : io.reactivex.functions.BiFunction<Any, Boolean, Any> {
    override fun apply(t1: Any, t2: Boolean) = Any()
}
