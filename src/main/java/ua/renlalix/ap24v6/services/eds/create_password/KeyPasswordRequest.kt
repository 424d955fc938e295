/*
 * Password request that also carries the key's signature type and reference.
 */
package ua.renlalix.ap24v6.services.eds.create_password

internal class KeyPasswordRequest(
    val keyType: EdsSignType,
    action: String,
    password: String,
    val ref: String
) : PasswordRequest(action, password)
