/*
 * Base of the auth errors; tags each one with ErrorSource.AUTH and forwards the other arguments.
 */
package ua.renlalix.core.network.errors

abstract class AuthException(
    errorMessage: Message? = null,
    cause: Throwable? = null,
    message: String? = null
) : ua.renlalix.core.network.errors.ConfirmcoreException(errorMessage, ua.renlalix.core.network.errors.ErrorSource.AUTH, cause, message)
