/*
 * Error response holding HTTP code, error code, message and optional raw body; the body is left
 * out of the exception message.
 */
package ua.renlalix.core.network.errors

class NetworkResponseErrorException(
    val httpCode: Int,
    val errorCode: String,
    val errorMessage: String?,
    val body: String? = null
) :
    Exception("${"http\u0421ode:$httpCode"} errorCode:$errorCode errorMessage:$errorMessage")
