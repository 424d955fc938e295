/*
 * Builds the debt-repayment screen for one card from the fragment arguments and the card
 * repository, and turns taps into card-refill requests. Construction publishes a formatted
 * subtitle date and a ScreenState through live data, and the state holds formatted sums with
 * clickability flags. Each click handler passes an optional sum string to triggerP2PData. That
 * method emits a one-shot CardRefillInputModel only when the repository finds the card.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.statements.debt

import androidx.lifecycle.MutableLiveData
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.statements.debt.DebtInfoFragment
import ua.renlalix.ap24v6.services.templates.models.CardIdAndNumber
import ua.renlalix.ap24v6.services.transfer.card_refill.CardRefillInputModel
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.utils.SingleLiveEvent
import ua.renlalix.core.utils.orFalse
import ua.renlalix.core.utils.orZero
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.cards.formatting.amount.CardAmountFormatter
import ua.renlalix.p24core.cards.repositories.CardRepositoryHolder
import ua.renlalix.p24core.cards.repositories.CardsRepository

class DebtInfoViewModel(
    private val args: DebtInfoFragment.Args,
    private val cardsRepository: CardsRepository = CardRepositoryHolder.get()
) : BaseP24ViewModel() {

    val subtitleDateData = MutableLiveData<String>()
    val screenStateData = MutableLiveData<ScreenState>()
    val openP2pData = SingleLiveEvent<CardRefillInputModel>()

    init {
        setSubtitleDateLiveData()
        setScreenData()
    }

    /**
     * Looks the card up again on each call, so the value follows the repository; a missing card or
     * missing debt gives zero.
     */
    private fun getCardDebt(): Double {
        val card = cardsRepository.getCard(args.cardId)
        return card?.debt.orZero()
    }

    private fun setScreenData() {
        val bean = args.minPaymentBean
        val minPay = bean.minPay.orZero()
        val minPayText = CardAmountFormatter.format(minPay.toDouble(), bean.currency)
        // A zero minimum payment switches the button to the plain recharge label; otherwise the
        // label carries the formatted minimum sum.
        val buttonText = if (minPay == 0f) {
            NetworkError.ResourceButtonText(R.string.recharge_card)
        } else {
            NetworkError.ResourceButtonText(R.string.pay_sum, minPayText)
        }

        // Only a positive sumForSave makes this row; zero or a missing value leaves saveSum null.
        val saveSum =
            bean.sumForSave
                .orZero()
                .let { sum ->
                    if (sum > 0) {
                        val saveSumText = CardAmountFormatter.format(sum.toDouble(), bean.currency)
                        PayValue(saveSumText, true)
                    } else null
                }

        // The debt is shown as an absolute value, so a stored -1500.0 displays as 1500 and makes
        // the full-debt row clickable.
        val fullDebt = CardAmountFormatter.format(abs(getCardDebt()), bean.currency)
        // The expiration notice needs both a positive save sum and the delay flag set.
        screenStateData.value = ScreenState(
            sumForFullDebtRepayment = PayValue(fullDebt, abs(getCardDebt()) > 0),
            minPayment = PayValue(minPayText, minPay > 0),
            saveSum = saveSum,
            showDebtExpiration = bean.sumForSave
                .orZero() > 0 && bean.flagDelay.orFalse() == true,
            detailedText = args.debtInfoBean.responseText.orEmpty(),
            buttonText = buttonText
        )
    }

    private fun setSubtitleDateLiveData() {
        val minPaymentBean = args.minPaymentBean
        val sdf = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
        val dateFormat = SimpleDateFormat("dd.MM.yyyy")
        // calculationDate must start with day.month.year digits; otherwise parse throws
        // ParseException during init.
        subtitleDateData.value = sdf.format(dateFormat.parse(minPaymentBean.calculationDate))
    }

    private fun triggerP2PData(amount: String? = null) {
        val card = cardsRepository.getCard(args.cardId)

        if (card != null) {
            // With no explicit amount, as for the main pay button, the factory's defaultSum fills
            // in the sum.
            val debtPaymentOptions = DebtPaymentOptionsFactory.create(args.minPaymentBean, card)
            // The refill screen gets the card, the sum to pay and its currency.
            openP2pData.value = CardRefillInputModel(
                CardIdAndNumber(card.id, card.number),
                amount ?: debtPaymentOptions.defaultSum(),
                args.minPaymentBean.currency.orEmpty(),
                ArrayList()
            )
        }
    }

    //region click handlers
    fun onPayButtonClick() {
        triggerP2PData()
    }

    fun onPayFullDebtClick() {
        // The debt goes out as Double.toString, so 1500 becomes "1500.0".
        triggerP2PData(abs(getCardDebt()).toString())
    }

    fun onPayGracePeriodClick() {
        // Float.toString gives strings such as "250.0" for the refill screen.
        val graceSum = args.minPaymentBean.sumForSave.orZero()
        triggerP2PData(graceSum.toString())
    }

    fun onPayRequiredPaymentClick() {
        val requiredSum = args.minPaymentBean.minPay.orZero()
        triggerP2PData(requiredSum.toString())
    }
    //endregion

    //region data-classes
    data class PayValue(
        val value: String,
        val isClickable: Boolean
    )

    /**
     * buttonText holds a ResourceButtonText: a string resource plus an optional format argument.
     */
    data class ScreenState(
        val sumForFullDebtRepayment: PayValue,
        val minPayment: PayValue,
        val saveSum: PayValue?,
        val showDebtExpiration: Boolean,
        val detailedText: String,
        val buttonText: NetworkError
    )
    //endregion
}
