// Stands in for helpers of an obfuscated library class: request calls on NetworkApi, small maps and window insets.
package com.google.android.gms.internal.mlkit_common

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import io.reactivex.Single
import java.lang.reflect.Type
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.helpers.ParamsHolder

object n0 {

    /**
     * A POST of params (path, query, headers and JSON body, with bodyParams merged in) whose
     * result is the raw response text; callers parse it into type themselves.
     */
    @JvmStatic
    fun i(api: NetworkApi, params: ParamsHolder, bodyParams: Map<String, Any>?, type: Type): Single<String> =
        api.post<String>(
            params.path.orEmpty(),
            params.queries ?: mapOf(),
            params.header ?: mapOf(),
            params.body,
            bodyParams
        ) { it }

    /** A GET of params (path, query and headers) whose result is the raw response text. */
    @JvmStatic
    fun h(api: NetworkApi, type: Type, params: ParamsHolder, bodyParams: Map<String, Any>?, responseType: Type): Single<String> =
        api.get<String>(params.path.orEmpty(), params.queries ?: mapOf(), params.header ?: mapOf()) { it }

    /** A mutable map holding the one entry key to value. */
    @JvmStatic
    fun <K, V> n(key: K, value: V): MutableMap<K, V> = mutableMapOf(key to value)

    /**
     * Checks the insets read before (named previousName, a NullPointerException naming it when
     * missing) and returns the insets of the given type.
     */
    @JvmStatic
    fun d(previous: Insets?, previousName: String, insets: WindowInsetsCompat, type: Int, name: String): Insets {
        if (previous == null) throw NullPointerException("$previousName must not be null")
        return insets.getInsets(type)
    }
}
