package ua.renlalix.ap24v6.services.parking

import io.reactivex.Single as w

/**
 * cachedData is null when nothing was cached or the cache failed to parse.
 */
data class CachedResult(val cachedData: Any?, val serverData: w<*>)
