package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.partpaymentsdetail

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.credits.models.ConsumerCreditBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.credits.models.ConsumerCreditStatementBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models.ContractBean

/** The kind of a credit, told by its type code. */
enum class CreditType {
    PAY_PART,
    CASH,
    FAST_CREDIT,
    ANOTHER
}

/** The detail screen names the kind of the credit's payments PaymentType. */
typealias PaymentType = CreditType

/**
 * What the credit detail screen shows: a part-payment contract with its logo, title and
 * statements, or a consumer credit.
 */
sealed class PartPaymentDetailState {
    open class ContractState(
        val contract: ContractBean,
        val logoRes: Int,
        val title: String,
        val titleRes: Int,
        val paymentType: CreditType,
        val statements: List<ConsumerCreditStatementBean>
    ) : PartPaymentDetailState() {
        /** The title over the contract's sum. */
        val sumTitleRes: Int
            get() = R.string.credit_sum_title
    }

    /** The view model's name for the contract state. */
    class ContractDetail(
        contract: ContractBean,
        logo: Int,
        titlePrefix: String,
        title: Int,
        type: CreditType,
        statements: List<ConsumerCreditStatementBean>
    ) : ContractState(contract, logo, titlePrefix, title, type, statements)

    /** A consumer credit, which the screen shows in its own layout. */
    open class ErrorState(val creditBean: ConsumerCreditBean) : PartPaymentDetailState()

    /** The view model's name for the consumer credit state. */
    class ConsumerCreditDetail(creditBean: ConsumerCreditBean) : ErrorState(creditBean)
}

/** The view model names the detail state CreditDetailState. */
typealias CreditDetailState = PartPaymentDetailState
