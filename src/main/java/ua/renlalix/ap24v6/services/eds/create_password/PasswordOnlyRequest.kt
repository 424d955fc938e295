/*
 * Password request whose password may be null; the fragment checks it as empty.
 */
package ua.renlalix.ap24v6.services.eds.create_password

internal class PasswordOnlyRequest(
    action: String,
    password: String?,
) : PasswordRequest(action, password)
