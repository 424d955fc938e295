/*
 * Reads a string from preferences and discards it if its stored expiry time has passed. A live
 * value is returned at once. On a miss it runs a suspend loader, stores the result with an
 * optional expiry suffix and reports it. Outcomes go out through the LoadRequest's onFirstLoading,
 * onSuccess and onError callbacks.
 */
package ua.renlalix.ap24v6.wallet.list

import android.content.SharedPreferences
import aws.sdk.kotlin.runtime.auth.credentials.internal.sso.model.a
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CacheLoader(
    private val config: a,
    private val key: String,
    private val loadRequest: CacheStore.LoadRequest<String>
) {
    suspend fun load(scope: CoroutineScope) {
        val prefs = config.c as SharedPreferences
        var rawData = prefs.getString(key, null)
        // Stored values may carry an expiration timestamp after this separator
        val TTL_SEPARATOR = "/ttl="

        // A missing key only triggers onFirstLoading; control then falls through to the loader
        // below.
        if (rawData == null) {
            loadRequest.onFirstLoading?.invoke()
        } else if (rawData.contains(TTL_SEPARATOR)) {
            val parts = rawData.split(TTL_SEPARATOR)
            rawData = parts[0]
            val expirationString = parts[1]
            val expirationTime = expirationString.toLong()

            // Expired entries are removed from preferences, so later calls also reload instead of
            // reading stale data.
            if (System.currentTimeMillis() > expirationTime) {
                prefs.edit().remove(key).apply()
                rawData = null
            }
        }

        if (rawData != null) {
            loadRequest.onSuccess?.invoke(rawData)
            return
        }

        try {
            @Suppress("UNCHECKED_CAST")
            val loadedData = (config.e_2 as (suspend () -> String)?)?.invoke()
            // A ttl of -1 stores the value without a suffix; a ttl of 60000 at time 1000 stores
            // "data/ttl=61000".
            config.b_2.let { ttl ->
                val currentTime = System.currentTimeMillis()
                val expirationTime = currentTime + ttl
                if (ttl != -1L) "$loadedData$TTL_SEPARATOR$expirationTime"
                else loadedData
            }.also {
                prefs.edit().putString(key, it).apply()
            }

            // Fresh data is delivered on the main dispatcher, while cached data is delivered on
            // the caller's context.
            scope.launch(Dispatchers.Main) {
                loadRequest.onSuccess?.invoke(loadedData!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            loadRequest.onError?.invoke(e)
        }
    }
}
