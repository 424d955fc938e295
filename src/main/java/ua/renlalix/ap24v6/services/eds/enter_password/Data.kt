/*
 * Event with the current password; StateObserver disables the next button when it is blank.
 */
package ua.renlalix.ap24v6.services.eds.enter_password

data class Data(val password: String?) : EnterPasswordEvent()
