/*
 * MSB payment data; redirectMsbP2P reads only account, amount and destination.
 */
package ua.renlalix.ap24v6.services.my_payments

data class MsbPaymentModel(
    val account: String,
    val cardAId: String?,
    val amount: String?,
    val destination: String?,
)
