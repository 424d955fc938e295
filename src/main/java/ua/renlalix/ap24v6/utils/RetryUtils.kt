package ua.renlalix.ap24v6.utils

import io.reactivex.Flowable

/**
 * Retry policy of the repositories: a request that failed for lack of internet is resubscribed
 * once the connection comes back; any other error fails it.
 */
object RetryUtils {

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun handleErrors(errors: Flowable<Throwable>): Flowable<Any> =
        NoInternetRetry.retryOnNoInternet(errors as Flowable<Any>)

    @JvmStatic
    fun createRetryFlowable(errors: Flowable<Throwable>): Flowable<Any> = handleErrors(errors)
}
