/*
 * Concrete AuthException with the error message, cause and text all left null.
 */
package ua.renlalix.core.network.errors

class AuthCancelException : AuthException()
