package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.mrcash.prepay

import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.mrcash.models.PreparePaymentResponseBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models.ContractBean

/**
 * A prepared repayment with what it was asked for: the contract, the card paid from and whether it
 * is an early repayment.
 */
class PrepaymentResult(
    val response: PreparePaymentResponseBean,
    val contract: ContractBean?,
    val cardId: String,
    val earlyRepayment: Boolean
)
