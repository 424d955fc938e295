package ua.renlalix.p24core.auth

import org.apache.commons.lang3.exception.a

/** The auth screen succeeded; [data] is what the server sent with it, if anything. */
class AuthSuccess(data: a?) : ExceptionAuthError(data)

/** The outcome of an auth screen: [AuthSuccess] ([ExceptionAuthError]), [AuthFailure] or [NoAuthError]. */
typealias AuthResult = AuthError
