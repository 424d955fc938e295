package ua.renlalix.ap24v6.repositories

import io.reactivex.functions.Function

/**
 * A response parser handed to RxJava's map: [fn] turns each response text into the bean the
 * request asks for, typed as [R] for the stream. [kind] only tells the call sites apart.
 */
class MapFunction<T : Any, R : Any>(val kind: Int, private val fn: (T) -> Any?) : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: T): R = fn(value) as R
}
