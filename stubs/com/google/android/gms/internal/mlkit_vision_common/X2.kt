// Stands in for helpers of an obfuscated library class: joining coroutine contexts.
package com.google.android.gms.internal.mlkit_vision_common

import kotlin.coroutines.CoroutineContext

object X2 {

    /** first with the elements of second added, second winning where both have the same key. */
    @JvmStatic
    fun d(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second
}
