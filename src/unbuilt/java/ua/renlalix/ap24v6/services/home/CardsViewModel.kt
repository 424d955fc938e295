/*
 * Turns the shared card repository's live card list into a screen state and a visible card list,
 * and turns card actions into one-shot events for the view. The init block attaches two sources to
 * stateData. Card updates are filtered, given a CardsState and published. Repository update errors
 * are shown and then cleared. Revealing a hidden card number needs a FULL session, so
 * authorization runs first when the session is not full. A revealed number is copied, shown
 * formatted, and blanked again after a timer.
 */
package ua.renlalix.ap24v6.services.home

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.reactivex.Completable
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlin.Pair
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.utils.CardIconResolver
import ua.renlalix.ap24v6.utils.ErrorDialogHelper
import ua.renlalix.ap24v6.wallet.isCommonCard
import ua.renlalix.ap24v6.wallet.isHideCard
import ua.renlalix.ap24v6.wallet.updateCardDataOrLogin
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.NoInternetError
import ua.renlalix.core.network.errors.NoInternetException
import ua.renlalix.core.utils.ProgressParams
import ua.renlalix.core.utils.SingleLiveEvent
import ua.renlalix.core.utils.addDisposable
import ua.renlalix.core.utils.orZero
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.cards.utils.formatters.CardAmountFormatter
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.repositories.CardRepositoryHolder
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.p24core.sessiondata.SessionDataHolder
import ua.renlalix.p24core.sessiondata.SessionState

class CardsViewModel : BaseP24ViewModel() {

    private val cardRepository: CardsRepository = CardRepositoryHolder.get()

    private val cardsLiveData = cardRepository.cardsLiveData

    val result: MutableLiveData<List<CardModel>?> = MutableLiveData()

    /**
     * This is the repository's own progress object, exposed directly rather than copied into a new
     * LiveData.
     */
    val updateProgress: MediatorLiveData<Boolean> = cardRepository.progressData

    val stateData: MediatorLiveData<CardsState> = MediatorLiveData()

    val noInternetData: SingleLiveEvent<Unit> = SingleLiveEvent()

    val cardFullNumberErrorData: SingleLiveEvent<Pair<String, NetworkError>> = SingleLiveEvent()

    val copyToClipboardData: SingleLiveEvent<String> = SingleLiveEvent()

    val cardFullNumberData: SingleLiveEvent<Pair<String, String>> = SingleLiveEvent()

    val openStatementsScreenData: SingleLiveEvent<CardModel?> = SingleLiveEvent()

    /**
     * Extends the base error manager so that a NoInternetError fires the single noInternetData
     * event.
     */
    override val errorManager: ErrorManager = super.errorManager.withActions {
        val onNoInternet: (NoInternetError) -> Unit = {
            noInternetData.setValue(Unit)
        }
        register(NoInternetError::class to { error: Throwable -> onNoInternet(error as NoInternetError) })
    }

    init {

        stateData.addSource(cardsLiveData, Observer {
            // A null repository list stays null here, so buildState reports FIRST_LOAD. Otherwise
            // only common cards are kept before restrictGroups runs.
            val cardList = it?.filter { it -> it.isCommonCard() }?.restrictGroups()
            stateData.setValue(buildState(cardList, it))
            result.setValue(cardList)

            // Reads the state set just above, so a refresh or login is triggered only on the first
            // load with an expired session.
            if (stateData.value == CardsState.FIRST_LOAD
                    && SessionDataHolder.get().state == SessionState.EXPIRED) {
                updateCardDataOrLogin()
            }

        })

        stateData.addSource(cardRepository.updateErrorsData, Observer {
            it?.let {
                when (it) {
                    is NoInternetException -> ErrorDialogHelper().error(ProgressParams(errorManager = errorManager))
                    else -> {
                        errorManager.parseError(it)
                        // The shown failure is reset, so it is not shown again.
                        if (cardRepository.updateErrorsData.value != null) {
                            cardRepository.updateErrorsData.value = null
                        }
                    }
                }
            }
        })
    }

    // An empty visible list is reported as HIDE_DATA when the user only has hidden cards
    private fun buildState(cardList: List<CardModel>?, list: List<CardModel>?): CardsState = when {
        // For example, if the raw list holds two cards and both are hidden, the filtered list is
        // empty and one hidden card exists, so the result is HIDE_DATA. A raw list with no hidden
        // cards gives EMPTY_LIST. orZero turns a null size from a null raw list into 0.
        cardList == null ->
            CardsState.FIRST_LOAD
        cardList.isEmpty()
                &&
                list?.filter { it.isHideCard() }?.size.orZero() > 0 ->
            CardsState.HIDE_DATA
        cardList.isEmpty() ->
            CardsState.EMPTY_LIST
        else ->
            CardsState.DATA_LOADED
    }

    /**
     * On success this calls onHiddenCardNumberClick again, which now passes the session check if
     * authorization made the session FULL. On cancel or error, any shown number for the card is
     * blanked.
     */
    private fun callAuthorizationAndLoadCardNumber(cardId: String) {
        CardIconResolver.requestAuthorization(
                viewModel = this,
                success = {
                    onHiddenCardNumberClick(cardId)
                },
                cancel = { clearCardFullNumber(cardId) },
                error = { clearCardFullNumber(cardId) }
        )
    }

    fun onCardClick(cardModel: CardModel) {
        openStatementsScreenData.setValue(cardModel)
    }

    fun onHiddenCardNumberClick(cardId: String) {
        if (SessionDataHolder.get().state != SessionState.FULL) {
            callAuthorizationAndLoadCardNumber(cardId)
            return
        }

        // The time in seconds before a revealed number is hidden again.
        val timeToShowCard = 30L

        cardRepository.loadFullCardNumber(cardId)
                .startRequest({ cardNumber ->
                    copyToClipboardData.postValue(cardNumber)
                    // The card id is paired with the number so the view knows which card to
                    // update.
                    cardFullNumberData.postValue(cardId to CardAmountFormatter.format(cardNumber))
                    val disposables = compositeDisposable
                    // The full number is hidden again once the timer fires
                    val clearDisposable = Completable.timer(timeToShowCard, TimeUnit.SECONDS)
                            .doOnComplete { clearCardFullNumber(cardId) }
                            .subscribe()

                    // Adding the timer to the view model's disposables disposes it together with
                    // the other subscriptions.
                    disposables.addDisposable(clearDisposable)
                }, errorManager.withActions {
                    // Any Exception from the load becomes a per-card error. An
                    // UnknownHostException maps to no_internet, and every other exception maps to
                    // server_not_responding.
                    val onError: (Exception) -> Unit = { throwable ->
                        val message: Int =
                                if (throwable is UnknownHostException) R.string.no_internet else R.string.server_not_responding
                        val isShowManualError = throwable is NetworkResponseErrorException

                        cardFullNumberErrorData.postValue(cardId to NetworkError.ResourceMessage(message))
                    }
                    extendErrors(Exception::class to { error: Throwable -> onError(error as Exception) })
                }, MutableLiveData())
    }

    internal fun clearCardFullNumber(cardId: String) {
        // An empty number for the card id is the value the timer and the authorization failures
        // use to hide a shown number.
        cardFullNumberData.postValue(cardId to "")
    }
}
