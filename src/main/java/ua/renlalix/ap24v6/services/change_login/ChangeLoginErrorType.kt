package ua.renlalix.ap24v6.services.change_login

/**
 * The login-change screens name the kind of a failure ChangeLoginErrorType.
 */
typealias ChangeLoginErrorType = LoginErrorType
