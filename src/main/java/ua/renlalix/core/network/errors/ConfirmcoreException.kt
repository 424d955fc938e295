package ua.renlalix.core.network.errors

/**
 * Common base of auth and confirm failures. JvmField exposes errorMessage as a plain Java field.
 */
abstract class ConfirmcoreException(@JvmField val errorMessage: Message?, source: ua.renlalix.core.network.errors.ErrorSource, cause: Throwable?, message: String?) : Exception(message, cause) {
    /** The message to show for the failure (the same as [errorMessage]). */
    val confirmMessage: Message?
        get() = errorMessage
}
