/*
 * Wraps a credit lookup result as one of four variants: a success or an error, for consumer
 * credits or for part-payment contracts, so a `when` can cover every case.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.repositories

import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.credits.models.ConsumerCreditBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models.GetContractsBean

sealed class CreditResponse {

    /**
     * The list may hold null entries.
     */
    data class SuccessConsumerCredit(val data: List<ConsumerCreditBean?>) : CreditResponse()
    data class SuccessPartPayments(val data: GetContractsBean) : CreditResponse()
    data class ErrorConsumerCredit(val t: Throwable) : CreditResponse()
    data class ErrorPartPayments(val t: Throwable) : CreditResponse()
}
