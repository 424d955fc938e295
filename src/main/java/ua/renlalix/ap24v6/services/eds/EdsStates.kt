package ua.renlalix.ap24v6.services.eds

/*
 * The states of the EDS start screen that carry no data. Each is a single shared instance.
 */

object EdsStateIdle : EdsState()

object EdsStateLoading : EdsState()

object EdsStateSuccess : EdsState()

object EdsStateError : EdsState()

object EdsStateCancelled : EdsState()

/** The user has no session for the signing; the screen reports it and closes. */
object EdsStateNoAuth : EdsState()

/** There is no connection; the screen shows the no-internet view with a retry. */
object EdsStateNoInternet : EdsState()
