package ua.renlalix.ap24.beta.modules.insurance.osago.payment


/**
 * The payment of a chosen policy: the card to pay with, and the outcome.
 */
interface PaymentView {
    fun showResult(succes: Boolean, amt: String, email: String)
    fun getPaymentCardId(): String
    fun getPaymentCardName(): String
}
