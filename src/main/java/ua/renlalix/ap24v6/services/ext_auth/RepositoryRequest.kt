/*
 * Sealed load status that is one of not checked, in progress, a loaded value, or an error with an
 * optional message; out T lets a subtype be used as a supertype.
 */
package ua.renlalix.ap24v6.services.ext_auth

sealed class RepositoryRequest<out T> {
    class NotChecked<out T> : RepositoryRequest<T>()
    class InProgress<out T> : RepositoryRequest<T>()
    data class Value<out T>(val value: T) : RepositoryRequest<T>()
    data class Error<out T>(val message: String? = null) : RepositoryRequest<T>()

}
