/*
 * Builds the detail rows and the amounts for paying an installment contract from a card, publishes
 * them to the screen, and then either closes the contract or sends a confirmed payment request.
 * Construction runs makeDetailList, which fills payModel through createPayModel, and createPayment
 * reads that model afterwards. Outcomes leave through LiveData: the detail list once, then
 * success, a closed contract or an error. Errors go into a private event and come out through a
 * mediator that pairs each error with the current amount.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.mrcash

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.detail.delegates.CommissionModel
import ua.renlalix.ap24v6.detail.delegates.KeyValueModel
import ua.renlalix.ap24v6.detail.delegates.SumModel
import ua.renlalix.ap24v6.repositories.RepositoryProvider
import ua.renlalix.ap24v6.services.detail.model.DetailFromCardModel
import ua.renlalix.ap24v6.services.detail.model.DetailModel
import ua.renlalix.ap24v6.services.detail.model.DetailUsualModel
import ua.renlalix.ap24v6.services.transfer.ConfirmRepository
import ua.renlalix.ap24v6.services.paymentprediction.PaymentPredictionTexts
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.repositories.PartPaymentsRepository
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.mrcash.models.MRCashPayRequestModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.mrcash.models.PreparePaymentResponseBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models.ContractBean
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.utils.ScreenDataHolder
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.core.utils.SingleLiveEvent
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.orZeroValue
import ua.renlalix.core.utils.withCardData
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.cards.formatters.AmountFormatter
import ua.renlalix.p24core.cards.repositories.CardRepository
import ua.renlalix.p24core.cards.repositories.CardsRepository

class MRCashPayViewModel @JvmOverloads constructor(
        private val preparePaymentBean: PreparePaymentResponseBean?,
        val contractBean: ContractBean?,
        val cardId: String?,
        private val isRegularPay: Boolean,
        private val isEarlyRepayment: Boolean,
        private val cardsRepository: CardsRepository = CardRepository.getInstance(),
        private val partPaymentsRepository: PartPaymentsRepository = RepositoryProvider.getPartPaymentsRepository(),
        private val confirmRepository: ConfirmRepository = ConfirmRepository(null, ScreenDataHolder(errorParser = ErrorManager()))
) : BaseP24ViewModel(false), LauncherProvider {

    /**
     * Holds the detail rows and the amount to pay, set once while the view model is being built.
     */
    val preparePaymentStateLiveData = MutableLiveData<Pair<List<DetailModel>, Double>>()
    val confirmSuccessResultLiveData = SingleLiveEvent<Double>()

    var payModel: PayModel? = null
    val closeContractLiveData = SingleLiveEvent<Pair<Double, String>>()

    private val confirmErrorLiveData = SingleLiveEvent<NetworkError>()
    /**
     * Forwards an error only while payModel is set, paired with its amount; without a payModel the
     * error is dropped.
     */
    val confirmErrorResultLiveData = MediatorLiveData<Pair<Double, NetworkError>>().also { mediator ->
        mediator.addSource(confirmErrorLiveData) {
            it?.let { error -> payModel?.amount?.let { amount -> mediator.value = Pair(amount, error) } }
        }
    }

    /**
     * The property initializers above run before this block, so the LiveData fields already exist
     * when makeDetailList writes to them.
     */
    init {
        makeDetailList()
    }

    /**
     * Does nothing when there is no contract number; on success it reports the amount, or zero,
     * and the response message, or an empty string.
     */
    private fun closeContract() {
        contractBean?.contract?.let { contract ->
            startRequest(partPaymentsRepository.closeContract(contract))
            {
                closeContractLiveData.value = Pair(payModel?.amount.orZero(), it.message.orEmpty())
            }
        }
    }

    /**
     * There are three cases: a contract that satisfies isIbanBiggerThenSum takes its own figures;
     * otherwise the sum from the prepared payment plus its commission is used; for early repayment
     * the balance is subtracted from the contract sum. Example for early repayment: summAmount
     * 1000, ibanBalance 300 and commission 20 give PayModel(20, 700, 720).
     */
    private fun createPayModel(): PayModel {
        return if (contractBean != null && contractBean.isIbanBiggerThenSum()) {
            PayModel(contractBean.prefCommission.orZero(), contractBean.summToPay.orZero(), contractBean.summAmount.orZero())
        } else {
            if (!isEarlyRepayment) {
                PayModel(preparePaymentBean?.totalSendComm.orZeroValue(), preparePaymentBean?.sumA.orZeroValue(), preparePaymentBean?.sumA.orZeroValue() + preparePaymentBean?.totalSendComm.orZeroValue())
            } else {
                val commission = preparePaymentBean?.totalSendComm.orZeroValue()
                val amount = contractBean?.summAmount.orZero() - contractBean?.ibanBalance.orZeroValue()
                PayModel(commission, amount, amount + commission)
            }
        }
    }

    /**
     * Code 424 returns early, with the amount put into its text; every other unlisted code, 500
     * included, gets the 500 message.
     */
    private fun getErrorMessage(code: Int): String {
        return getString(when (code) {
            422 -> R.string.mrcash_codeerror_422
            423 -> R.string.mrcash_codeerror_423
            424 -> return App.getInstance().getString(R.string.mrcash_codeerror_424, payModel?.amount?.toString().orEmpty())
            425 -> R.string.mrcash_codeerror_425
            else -> R.string.mrcash_codeerror_500
        })
    }

    /**
     * Rows are added in this order: the card, the contract, the IBAN, the monthly payment and the
     * commission block; each of the first four appears only when its data is present.
     */
    private fun makeDetailList() {
        val details = ArrayList<DetailModel>()
        cardsRepository.getCard(cardId)?.let { cardModel ->
            val description = if (contractBean?.earlyRepayment == "Y") R.string.pay_credit_description else null
            details.add(DetailFromCardModel(cardModel.number, R.string.from_card, cardModel.name, description))
        }
        contractBean?.contract?.let { if (it.isNotEmpty()) details.add(DetailUsualModel(R.string.contract, it)) }
        contractBean?.iban?.let { if (it.isNotEmpty()) details.add(DetailUsualModel(R.string.iban_title, it)) }
        val nextPayment = contractBean?.nextPartAmount.orZero()
        // A missing amount becomes zero, so the row is left out.
        if (nextPayment > 0) details.add(DetailUsualModel(R.string.mrcash_monthly_payment_title, AmountFormatter.formatAmount(nextPayment, "UAH")))

        val paymentsList = ArrayList<KeyValueModel>()
        payModel = createPayModel()
        payModel?.let { pm ->
            if (pm.totalSendComm > 0) paymentsList.add(KeyValueModel(R.string.comission, AmountFormatter.formatAmount(pm.totalSendComm, "UAH")))
            if (pm.totalSum > 0) paymentsList.add(KeyValueModel(R.string.C_PAYMENT, AmountFormatter.formatAmount(pm.totalSum, "UAH")))
            details.add(CommissionModel(PaymentPredictionTexts.getCommissionTitle(App.getInstance()), paymentsList.toTypedArray(), SumModel(R.string.sum, AmountFormatter.formatAmount(pm.amount, "UAH"))))

            // This uses setValue, so the view model must be created on the main thread.
            preparePaymentStateLiveData.value = Pair(details, pm.amount)
        }
    }

    fun createPayment() {
        // Not expected to be null once init has run; this check only guards against it.
        val pm = payModel ?: return
        // This is the same test as in createPayModel, so the close path matches the amounts shown.
        if (contractBean != null && contractBean.isIbanBiggerThenSum()) {
            closeContract()
        } else {
            // The callbacks use postValue, so they may run on any thread.
            val callback = ScreenDataHolder(
                    progress = progressData,
                    errorParser = errorManager.createHandler {
                        // Response errors are reported with a message chosen by their HTTP code
                        addAction(NetworkResponseErrorException::class to { error: Throwable ->
                            val exception = error as NetworkResponseErrorException
                            // The HTTP code of the response picks the text shown to the user.
                            confirmErrorLiveData.postValue(NetworkError.MessageError(getErrorMessage(exception.httpCode)))
                        })
                    },
                    onSuccess = {
                        confirmSuccessResultLiveData.postValue(pm.amount)
                    },
                    onConfirmError = { confirmErrorLiveData.postValue(NetworkError.MessageError(it.getMessageString(App.getInstance()))) }
            )
            // The regular-payment flag is forced to false for early repayment, and the amount is
            // sent as Double.toString, for example "720.0".
            withCardData(
                    cardId,
                    contractBean?.iban,
                    pm.amount,
                    action = { id: String, iban: String, amount: Double ->
                        val model = MRCashPayRequestModel(id, iban, amount.toString(),
                                (if (isEarlyRepayment) false else isRegularPay).toString(), isEarlyRepayment.toString())
                        confirmRepository.startConfirm("installment", model, callback, action = "createPayment")
                    })
        }
    }

    /** The confirmation screen's result launcher, which the screen registers. */
    override fun getActivityResultLaunchers(): List<*> = listOf(confirmRepository.subscription)

    /**
     * Holds the commission, the base sum and the total charged (amount), which is the figure shown
     * and reported in results.
     */
    class PayModel(val totalSendComm: Double, val totalSum: Double, val amount: Double)
}
