/*
 * Defines an exception type with no message, cause or extra fields.
 */
package ua.renlalix.auth.socialemail.facebook

class FacebookException : Exception()
