/*
 * Fetches a card's full number and publishes it with the card id through cardNumberData. Thirty
 * seconds later it publishes an empty number for the same id through hideNumberData. It also loads
 * the card's credit limit info and opens the credit limit home screen. getCardNumber turns the id
 * into a JSON body and sends it to the card/number path. It parses the reply as a CardNumberBean
 * and passes only its number to the success callback.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import ua.renlalix.ap24v6.repositories.TransformMapFunction
import ua.renlalix.ap24v6.wallet.list.ResponseParser
import ua.renlalix.core.inject
import ua.renlalix.core.navigation.SlideHorizontalAnim
import ua.renlalix.core.navigation.navRouter2
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.AuthViewModelLauncher
import ua.renlalix.p24core.auth.RestoreSessionLauncherOwner
import ua.renlalix.p24core.cards.repositories.CardIdBean
import ua.renlalix.p24core.cards.repositories.CardNumberBean
import ua.renlalix.p24core.cards.repositories.CardNumberBeanTypeToken
import ua.renlalix.p24core.cards.repositories.CardsCallback
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder

class CreditLimitForCreditCardsViewModel : BaseP24ViewModel(false), RestoreSessionLauncherOwner {
    /**
     * Required by RestoreSessionLauncherOwner and bound to this view model.
     */
    override val restoreSessionAuthLauncherHolder = AuthViewModelLauncher(this, null)

    /**
     * Both streams pair the number with its card id so observers can match it to a card.
     * hideNumberData only ever carries an empty number.
     */
    val cardNumberData = SingleLiveData<CardNumberData>()
    val hideNumberData = SingleLiveData<CardNumberData>()

    private val cardRepository: CardsCallback = CardsServiceHolder.getCardsService()

    private val creditLimitRepository: CreditLimitRepository by inject()

    fun getCardNumber(cardId: String) {
        // If j0.a is not set, this throws before any request is built.
        val api = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val bean = CardIdBean(cardId)
        val json = JSONObject(api.parser.convertToJsonText(bean))
        val type = CardNumberBeanTypeToken().type
        // ResponseParser reads the reply with the CardNumberBean type, and the last map reduces it
        // to the number string.
        val request = n0.i(api, ParamsHolder("card/number", null, null, json), null, type)
            .map(TransformMapFunction(1, ResponseParser(api, type, 22)))
            .map { (it as CardNumberBean).number }
        startRequest(
                request, { number: String ->
            cardNumberData.value = CardNumberData(cardId, number)

            // The timer starts only after a success, and each success launches its own timer, so
            // two fetches give two hides.
            startCounterToHide(cardId)
        }, errorManager.extend {
            anyError {
                // On any error the same stream gets an empty number instead of staying unset.
                cardNumberData.value = CardNumberData(cardId, "")
            }
        }, MutableLiveData<Boolean>())
    }

    // Clears the shown card number after 30 seconds
    private fun startCounterToHide(id: String) {
        // Tied to viewModelScope, so a pending hide is cancelled if the view model is cleared
        // first.
        viewModelScope.launch {
            delay(30 * 1000)
            hideNumberData.value = CardNumberData(id, "")
        }
    }

    /**
     * Loads card info for the id and, only on success, navigates to CreditLimitNav.home with a
     * CreditLimitInputModel whose amount stays null.
     */
    fun openCreditLimit(cardId: String) {
        startRequest(
            creditLimitRepository.getCardInfo(cardId),
            success = {
                navRouter2.navigateDefaults(
                    CreditLimitNav.home,
                    CreditLimitInputModel(cardId, it),
                    anim = SlideHorizontalAnim,
                )
            }
        )
    }
}
