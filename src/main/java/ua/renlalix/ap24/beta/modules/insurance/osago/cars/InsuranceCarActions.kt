package ua.renlalix.ap24.beta.modules.insurance.osago.cars

/**
 * What sending a contract to an e-mail reports back: a message to show, or success.
 */
interface InsuranceCarActions {
    fun onEmailSent(email: String)
    fun onEmailSendSuccess()
}
