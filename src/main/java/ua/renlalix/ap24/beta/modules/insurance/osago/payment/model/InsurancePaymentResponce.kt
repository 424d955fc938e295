/*
 * Holds a reply with a contract id, a main code and a result, all as strings.
 */
package ua.renlalix.ap24.beta.modules.insurance.osago.payment.model

data class InsurancePaymentResponce(
        val contractId: String,
        val mainCode: String,
        val result: String
)
