// Stands in for helpers of an obfuscated library class: waiting for a single result in a coroutine.
package com.google.android.gms.internal.mlkit_vision_common

import io.reactivex.SingleSource
import kotlinx.coroutines.rx2.await

object y3 {

    /** Subscribes to source and suspends until its value (or error) arrives. */
    @JvmStatic
    suspend fun <T : Any> a(source: SingleSource<T>): T = source.await()
}
