/*
 * Concrete ConfirmException passing its optional error message and cause straight up.
 */
package ua.renlalix.core.network.errors

class ConfirmErrorException(errorMessage: Message? = null, cause: Throwable? = null) : ConfirmException(errorMessage, cause)
