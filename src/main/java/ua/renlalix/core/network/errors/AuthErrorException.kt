/*
 * Concrete AuthException that passes its optional error message, cause and text straight up.
 */
package ua.renlalix.core.network.errors

class AuthErrorException(
    errorMessage: Message? = null,
    cause: Throwable? = null,
    message: String? = null
) : AuthException(errorMessage, cause, message)
