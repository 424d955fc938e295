/*
 * Wraps x.a as a two-argument function named sp. The String comes first and the Number second, and
 * they are reordered for the call.
 */
package aws.smithy.kotlin.runtime.time

import kotlin.jvm.internal.FunctionReferenceImpl

class u(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val input = p1 as String
        // The index may be any Number; toInt turns 2.0 into 2.
        val index = (p2 as Number).toInt()
        return x.a(index, input)
    }

    companion object {
        /**
         * The companion holds the only instance built here.
         */
        @JvmField
        val a = u(2, x::class.java, "sp", "sp(Ljava/lang/String;I)Laws/smithy/kotlin/runtime/time/ParseResult;", 1)
    }
}
