/*
 * Builds a placeholder card preview for a user whose card list comes from the shared cards
 * service, and sends a request to order a card by call. The cards observer is registered in init
 * and removed in onCleared. Each time it fires, it sets isGold, picks the gold or regular max
 * limit, and posts a state holding a placeholder card with that limit. makeOrderWithCall reads
 * isGold, so it must only run after the observer has fired at least once.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.properties.Delegates
import ua.renlalix.ap24.R
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.inject
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.orZero
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder

class CreditLimitWithoutCardsViewModel(private val inputModel: CreditLimitWithoutCards) : BaseViewModel(false) {

    private val creditLimitRepository: CreditLimitMarker by inject()

    val cardModelLiveData = SingleLiveData<CreditLimitWithoutCardState>()
    val snackBarMessageLivaData = SingleLiveData<String>()

    /**
     * Backed by Delegates.notNull, so reading it before the first card list arrives throws
     * IllegalStateException.
     */
    var isGold: Boolean by Delegates.notNull()

    private val cardsObserver = Observer<List<CardModel>> {

            // A gold card among the user's cards switches the preview to the gold limit and design
            isGold = it.any { cardModel -> cardModel.type == "GLMG" }
            // A null max limit is passed through orZero, so the preview shows that result instead
            // of failing.
            val creditLimit = (if (isGold) inputModel.openVirtualCardInfo.kunGoldMaxCreditLimit else inputModel.openVirtualCardInfo.kunMaxCreditLimit).orZero()
            val date = currentDate()

            val cardName = getString(if (isGold) R.string.universal_card_name_gold else R.string.universal_card_name)

            val cardModel = CardModel(
                expd = date,
                number = "4***********1234",
                limit = creditLimit,
                name = cardName,
                currency = "UAH"
            ).apply {
                img = if (isGold) "kun_gold.jpg" else "kun_photo.jpg"
            }

            cardModelLiveData.value = CreditLimitWithoutCardState(cardModel, creditLimit)
        }

    init {
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it.
        CardsServiceHolder.cardsService.cardsLiveData.observeForever(cardsObserver)
    }

    override fun onCleared() {
        super.onCleared()
        CardsServiceHolder.cardsService.cardsLiveData.removeObserver(cardsObserver)
    }

    @SuppressLint("SimpleDateFormat", "WeekBasedYear")
    private fun currentDate(): String {
        val calendar = Calendar.getInstance()
        // The preview expiry is two years from now, and the MMyy pattern formats it as two-digit
        // month then two-digit year.
        calendar.add(Calendar.YEAR, 2)

        val simpleDateFormat = SimpleDateFormat("MMyy")
        return simpleDateFormat.format(calendar.timeInMillis)
    }

    fun makeOrderWithCall() {
        val cardType = if (isGold) "gold" else "universal"

        // The cast throws ClassCastException if the injected CreditLimitMarker is not a
        // CreditLimitRepository.
        val observable = (creditLimitRepository as CreditLimitRepository).orderWithCall(cardType)

        // The lambda posts the request's string result to the snackbar message stream.
        startRequest(observable) { snackBarMessageLivaData.value = it }

    }

    /**
     * Holds the preview card together with the same limit value used to build it.
     */
    class CreditLimitWithoutCardState(val cardModel: CardModel, val creditLimit: Double)

}
