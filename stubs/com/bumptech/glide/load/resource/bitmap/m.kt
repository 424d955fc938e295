// Stands in for a merged lambda class of the app (com.bumptech.glide.load.resource.bitmap.m): m(mapper, 22 or 26) maps
// a response with the Kotlin mapper held in a.
package com.bumptech.glide.load.resource.bitmap

import io.reactivex.functions.Function

class m(private val a: Any?, private val kind: Int) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = (a as (Any?) -> Any?).invoke(value)!!
}
