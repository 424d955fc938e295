/*
 * A confirm result that names a destination string, readable as dest or destination.
 */
package ua.renlalix.ap24v6.network

class ConfirmDestinationEvent(val dest: String) : ConfirmResult() {
    val destination: String get() = dest
}
