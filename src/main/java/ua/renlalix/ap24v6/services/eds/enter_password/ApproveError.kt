/*
 * Error event; StateObserver sends paramName "acskInn" to the eds_wrong_inn screen instead of
 * showing the message.
 */
package ua.renlalix.ap24v6.services.eds.enter_password

data class ApproveError(
    val action: String?,
    val errorMessage: String?,
    val paramName: String?
) : EnterPasswordEvent()
