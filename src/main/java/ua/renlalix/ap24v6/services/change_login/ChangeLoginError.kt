/*
 * Change-login error state: an error type plus an optional message, empty by default.
 */
package ua.renlalix.ap24v6.services.change_login

class ChangeLoginError(val errorType: LoginErrorType, val message: String = "") : ChangeLoginState()
