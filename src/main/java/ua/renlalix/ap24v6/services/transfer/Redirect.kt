/*
 * A P2pState variant that carries a destination string.
 */
package ua.renlalix.ap24v6.services.transfer

data class Redirect(val dest: String) : P2pState()
