// Stands in for the Facebook SDK's CrashShieldHandler as the app's inlined code uses it: a (the set) holds the objects
// whose code has crashed, which callers then skip; a(e, o) handles a throwable of o's code.
package com.facebook.internal.instrument.crashshield

import java.util.Collections
import java.util.WeakHashMap

object a {

    @JvmField
    val a: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    /** Marks o as crashing and hands e to the SDK's crash shield, which reports it. */
    @JvmStatic
    fun a(e: Throwable, o: Any) {
        this.a.add(o)
        CrashShieldHandler.handleThrowable(e, o)
    }
}
