/*
 * Contract for hooks that edit request parameters in place and may throw
 * NoInternetConnectionException.
 */
package ua.renlalix.core.network.helpers

import ua.renlalix.core.network.errors.NoInternetConnectionException

interface InInterceptor {
    @Throws(NoInternetConnectionException::class)
    fun apply(params: MutableRequestParams)
}
