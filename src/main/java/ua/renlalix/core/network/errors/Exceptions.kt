package ua.renlalix.core.network.errors

import io.reactivex.Flowable
import kotlin.reflect.KClass

/** No network at all. */
class NoInternetException : Exception()

/** The connection could not be made. */
class NoConnectionException : Exception()

/** No network, as reported to error handlers. */
class NoInternetError : Exception()

/** The screen has to close; carries no text. */
class CloseScreenException : Exception()

/** The server answered with an error code and text. */
class ServerErrorException(val code: Int, val errorMessage: String?) : Exception(errorMessage) {
    val serverMessage: String? get() = errorMessage
}

/** Older name of QueryParamsErrorInfo. */
typealias QueryParamsError = QueryParamsErrorInfo

/** A query parameter error, as handed to the screen. */
class QueryParamsErrorInfo(val param: String?, val message: String?)

/** Answers errors of exactly [exceptionClass] with [trigger] (a re-auth), passes on any other. */
class RetryWithAuthHandler(exceptionClass: KClass<*>, trigger: Flowable<Unit>) {
    private val retry = Retry(exceptionClass, trigger)

    fun handle(errors: Flowable<Throwable>): Flowable<Unit> = retry.bind<Unit>(errors)
}
