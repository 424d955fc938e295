/*
 * Adds a password to the base submit fields; the one-argument constructor leaves the others empty
 * or zero.
 */
package ua.renlalix.auth.registrationpwd

import ua.renlalix.confirmcore.base.BaseSubmitBean

class PasswordSubmitBean(cmd: String, fingerprint: String, latitude: Double, longitude: Double, action: String, val password: String)
    : BaseSubmitBean(cmd, fingerprint, latitude, longitude, action) {
    constructor (password: String) : this("", "", 0.0, 0.0, "", password)
}
