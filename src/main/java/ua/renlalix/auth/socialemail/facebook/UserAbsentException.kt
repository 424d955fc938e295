/*
 * Defines an internal exception whose fixed message asks for login first.
 */
package ua.renlalix.auth.socialemail.facebook

internal class UserAbsentException : Exception() {
    override val message = "User is absent, at first need to log in."
}
