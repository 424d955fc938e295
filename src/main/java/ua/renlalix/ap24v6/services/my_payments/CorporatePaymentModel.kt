/*
 * Holds the account, card and optional amount of a corporate payment.
 */
package ua.renlalix.ap24v6.services.my_payments

data class CorporatePaymentModel(
    val account: String,
    val card: String,
    val amount: String?,
)
