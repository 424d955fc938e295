/*
 * Base of the confirm errors; the source is fixed to ErrorSource.CONFIRM and the exception text is
 * always null.
 */
package ua.renlalix.core.network.errors

abstract class ConfirmException(errorMessage: Message? = null, cause: Throwable? = null) : ua.renlalix.core.network.errors.ConfirmcoreException(errorMessage, ua.renlalix.core.network.errors.ErrorSource.CONFIRM, cause, null)
