/*
 * Function reference registered as isDigit with arity 1 and owner r. It returns true only for the
 * ASCII characters '0' through '9'.
 */
package aws.smithy.kotlin.runtime.time

import kotlin.jvm.internal.FunctionReferenceImpl

class p(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // A non-Char argument throws ClassCastException.
        val ch = p1 as Char
        // The range check accepts no other digit scripts.
        return ch in '0'..'9'
    }

    companion object {
        @JvmField
        val a = p(1, r::class.java, "isDigit", "isDigit(C)Z", 1)
    }
}
