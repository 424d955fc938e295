package ua.renlalix.ap24.beta.modules.insurance.osago.payment

import android.app.Activity

/**
 * The payment of a chosen policy: the card to pay with, and the outcome.
 */
interface PaymentView {
    fun getActivity(): Activity?
    fun showResult(succes: Boolean, amt: String, email: String)
    fun getPaymentCardId(): String
    fun getPaymentCardName(): String
}
