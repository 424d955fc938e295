/*
 * Event for a failed confirmation; StateObserver shows its message, empty when null.
 */
package ua.renlalix.ap24v6.services.eds.enter_password

data class ConfirmError(val errorMessage: String?) : EnterPasswordEvent()
