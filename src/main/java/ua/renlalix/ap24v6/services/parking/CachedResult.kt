package ua.renlalix.ap24v6.services.parking

import io.reactivex.Single

/**
 * value is null when nothing was cached or the cache failed to parse; request loads the fresh
 * data (and rewrites the cache).
 */
data class CachedResult<T>(val value: T?, val request: Single<T>)
