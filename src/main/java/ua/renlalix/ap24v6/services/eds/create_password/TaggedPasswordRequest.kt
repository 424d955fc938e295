/*
 * Password request with an optional tag, which the fragment returns as its result.
 */
package ua.renlalix.ap24v6.services.eds.create_password

internal class TaggedPasswordRequest(
    action: String,
    password: String,
    val tag: String?,
) : PasswordRequest(action, password)
