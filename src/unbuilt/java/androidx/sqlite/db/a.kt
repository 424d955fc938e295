/*
 * Holds one optional text value a: b() returns it, s() throws it as a JsonIOException message, and
 * d() ignores its argument.
 */
package androidx.sqlite.db

import com.google.gson.JsonIOException
import com.google.gson.internal.k

class a : g, k {

    @JvmField
    var a: String? = null

    constructor(query: String?, kind: Int) {
        // Only kind 2 accepts a null query; any other kind throws a NullPointerException on null.
        when (kind) {
            2 -> a = query
            else -> a = query!!
        }
    }

    constructor()

    override fun b(): String? = a

    override fun d(program: f) {
    }

    override fun s(): Any? {
        throw JsonIOException(a)
    }
}
