/*
 * Password request carrying an optional label beside its action and password.
 */
package ua.renlalix.ap24v6.services.eds.create_password

internal class NamedPasswordRequest(
    action: String,
    password: String,
    val label: String?,
) : PasswordRequest(action, password)
