package ua.renlalix.ap24v6.channels.push

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * A Kotlin function handed to RxJava as a Function or a Predicate: [fn] gets each item and its
 * result is what the stream uses. [kind] only tells the call sites apart.
 */
class RxCallbackAdapter<T : Any, R : Any>(private val fn: (Any?) -> Any?, val kind: Int) : Function<T, R>, Predicate<T> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: T): R = fn(value) as R

    override fun test(value: T): Boolean = fn(value) as Boolean
}

/** The two-argument form of PushCallbackAdapter: wraps fn for RxJava (see [RxCallbackAdapter]). */
fun <T : Any, R : Any> PushCallbackAdapter(fn: (Any?) -> Any?, kind: Int): RxCallbackAdapter<T, R> =
    RxCallbackAdapter(fn, kind)
