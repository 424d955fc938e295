/*
 * Drives a currency exchange screen by watching a rates LiveData, building an ExchangeRateTable
 * from each non-empty list and keeping a pay/receive pair of amounts consistent through the
 * selected CurrencyConverter. User input arrives through amountFromBy, amountFromSale, swap and
 * updateAmountIfNeed, and results go out through LiveData fields: amount events, currency lists,
 * button text and enablement, toggle position, progress and snackbar. exchangeHolder is lateinit
 * and is set only when a non-empty rates list arrives, so checkAvailableCurr, and swap which calls
 * it, need loaded rates first. Buying needs an authorised session and reads the cards list once
 * through a self-removing observer.
 */
package ua.renlalix.ap24v6.currencyexchange

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.android.gms.internal.mlkit_vision_common.s4
import java.math.BigDecimal
import kotlin.properties.Delegates
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.repositories.CurrencyRatesRepository
import ua.renlalix.ap24v6.repositories.RepositoryContract
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.repositories.VirtualCardRepository
import io.reactivex.disposables.Disposable
import ua.renlalix.ap24v6.services.virtualcard.models.VirtualCardCheckResponse
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.models.CardStatusCodes
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider

/**
 * firstCurr and secondCurr are kept only by currencyObserver and are reapplied on every rates
 * emission; the repository must be a CurrencyRatesRepository or the cast at construction throws
 * ClassCastException.
 */
class ExchangeViewModel (
    firstCurr: String?, secondCurr: String?,
    currencyExchangeScreenType: ExchangeMode = ExchangeMode.ONLINE,
    currencyExchangeRepository: RepositoryContract = ServiceLocator.getRepository()
) : BaseViewModel() {

    private var models: List<CurrencyExchangeModel> = emptyList()
    private var buyAmount: BigDecimal? = null
    private var sellAmount: BigDecimal? = null
    /**
     * One-shot sell amount from updateAmountIfNeed, used and cleared by the next unswapped rates
     * emission and left alone while swapped.
     */
    private var updatedAmount: BigDecimal? = null
    /**
     * Chooses which side leads in onRatesLoaded: false derives the buy amount from the sell
     * amount, true derives the sell amount from the buy amount; the two branches also pass the
     * currency codes to findConverter in opposite order.
     */
    private var isSwapped = false

    /**
     * One-time events for amount changes, card choice and navigation, as opposed to the
     * state-holding MutableLiveData fields below.
     */
    val exchangeActionData: SingleLiveData<ExchangeEvent> = SingleLiveData()
    val horizontalProgress: MutableLiveData<Boolean> = MutableLiveData()
    val snackbarData: SingleLiveData<SnackbarState> = SingleLiveData()
    val exchangeInfoData: MutableLiveData<ExchangeInfoState> = MutableLiveData()
    val currenciesData: MutableLiveData<UpdateUiEvent> = MutableLiveData()
    val buttonMessData: MutableLiveData<ChangeButtonText> = MutableLiveData()
    val positionData: MutableLiveData<ExchangeToggles> = MutableLiveData()
    val buttonAvailabilityData: MutableLiveData<Boolean> = MutableLiveData()

    private var currentCounter: CurrencyConverter? = null
    private lateinit var exchangeHolder: ExchangeRateTable

    private val cardsData: MutableLiveData<List<CardModel>> =
        CardsServiceHolder.getCardsService().getCardsLiveData()

    private val DEFAULT_AMOUNT = BigDecimal.valueOf(100)

    /**
     * Strictly positive only, so null, 0 and 0.00 all give false.
     */
    private fun isAmountValid(amount: BigDecimal?) = amount != null && amount > BigDecimal.ZERO

    /**
     * observeForever has no lifecycle owner, so only the removal in onCleared stops these updates.
     */
    private val currencyLiveData: LiveData<List<CurrencyExchangeModel>> =
        (currencyExchangeRepository as CurrencyRatesRepository).observeRates(currencyExchangeScreenType, true)

    private val currencyObserver = Observer<List<CurrencyExchangeModel>> { result ->
        onCurrencyListUpdated(this, firstCurr, secondCurr, result)
    }

    /**
     * An empty list is ignored, which leaves exchangeHolder unset or keeps the previous table. In
     * the swapped branch a missing buy amount sells for 100, for example toSell(100).
     */
    private fun onRatesLoaded(firstCurr: String?, secondCurr: String?, result: List<CurrencyExchangeModel>) {
        if (result.isNotEmpty()) {
            models = result
            exchangeHolder = ExchangeRateTable(result)
            if (isSwapped) {
                currentCounter = exchangeHolder.findConverter(firstCurr, secondCurr)
                sellAmount = currentCounter?.toSell(buyAmount ?: DEFAULT_AMOUNT)
                checkAvailableCurr(firstCurr, secondCurr)
            } else {
                currentCounter = exchangeHolder.findConverter(secondCurr, firstCurr)
                // A pending amount from updateAmountIfNeed wins, otherwise the current sell amount is
                // kept (or 100 is sold), and the buy side is derived from it.
                sellAmount = updatedAmount ?: sellAmount ?: DEFAULT_AMOUNT
                updatedAmount = null
                buyAmount = currentCounter?.toBuy(sellAmount ?: DEFAULT_AMOUNT)
                checkAvailableCurr(secondCurr, firstCurr)
            }
            // Sent after checkAvailableCurr, whose reInit may already have changed one side, so
            // this event carries the final pair.
            exchangeActionData.value = ChangeCurrenciesRecount(sellAmount, buyAmount)
        }

    }

    init {
        currencyLiveData.observeForever(currencyObserver)
    }

    /**
     * Needs exchangeHolder to be set, and so runs only after rates have loaded.
     */
    private fun reInit(fc: String, sc: String) {
        currentCounter = exchangeHolder.findConverter(fc, sc)
        // Keeps the amount on the UAH side fixed and recomputes the other. If both sides are
        // UAH, recalculation goes through amountFromSale.
        if (currentCounter?.let { it.receiveCurrency != "UAH" } == true) {
            sellAmount = currentCounter?.toSell(s4.a(buyAmount))
            exchangeActionData.value = ChangeCurrenciesRecount(sellAmount, buyAmount)
        } else if (currentCounter?.let { it.payCurrency != "UAH" } == true) {
            buyAmount = currentCounter?.toBuy(s4.a(sellAmount))
            exchangeActionData.value = ChangeCurrenciesRecount(sellAmount, buyAmount)
        } else {
            // This path sends SellAmountChanged and updates the button instead of a recount event;
            // a null sell amount does nothing.
            sellAmount?.let { amountFromSale(it) }
        }
    }

    /**
     * The button state is checked against the raw input before it is stored; null input sets the
     * sell amount to null, and the event carries only the derived sell side.
     */
    fun amountFromBy(buyAmount: BigDecimal?) {
        checkButtonAvailability(buyAmount)
        this.buyAmount = buyAmount
        this.sellAmount = buyAmount?.let { currentCounter?.toSell(it) }
        exchangeActionData.value = BuyAmountChanged(sellAmount)
    }

    /**
     * Mirror of amountFromBy: the sell side leads, and only the derived buy amount goes out in the
     * event.
     */
    fun amountFromSale(sellAmount: BigDecimal?) {
        checkButtonAvailability(sellAmount)
        this.sellAmount = sellAmount
        this.buyAmount = sellAmount?.let { currentCounter?.toBuy(it) }
        exchangeActionData.value = SellAmountChanged(buyAmount)
    }

    /**
     * Does nothing unless both codes are non-null. Each side is offered the table's currencies for
     * its own code plus the other chosen code, so for USD and EUR the first list is
     * currenciesFor(USD) + EUR.
     */
    fun checkAvailableCurr(fc: String?, sc: String?) {
        if (fc != null && sc != null) {
            currentCounter = exchangeHolder.findConverter(fc, sc)
            exchangeInfoData.value = ExchangeInfoState(exchangeHolder.exchangeInfo(fc, sc))
            val fcWithAvailableCurrencies = ArrayList(ExchangeRateTable.currenciesFor(exchangeHolder, fc) + sc)
            val scWithAvailableCurrencies = ArrayList(ExchangeRateTable.currenciesFor(exchangeHolder, sc) + fc)
            currenciesData.value = UpdateUiEvent(sc, fc, fcWithAvailableCurrencies, scWithAvailableCurrencies)
            // If the converter receives something other than UAH the button shows the buy text
            // with sc, otherwise the sold text with fc.
            buttonMessData.value = if ("UAH" != currentCounter?.receiveCurrency) ChangeButtonText(R.string.eqchange_buy, sc) else ChangeButtonText(R.string.eqchange_sold, fc)
            // Runs before the enablement check so that check sees the recalculated amounts.
            reInit(fc, sc)

            // Enabled only when the pair exists and both amounts are above zero.
            buttonAvailabilityData.value = ExchangeRateTable.hasPair(fc, sc)
                    && isAmountValid(sellAmount)
                    && isAmountValid(buyAmount)
        }
    }

    /**
     * With no converter yet, the button state is left as it was.
     */
    fun checkButtonAvailability(amount: BigDecimal?) {
        val counter = currentCounter ?: return
        val buttonAvailable = isAmountValid(amount) && ExchangeRateTable.hasPair(counter.payCurrency, counter.receiveCurrency)
        buttonAvailabilityData.value = buttonAvailable
    }

    /**
     * Passes false as the second toggle flag where swap passes true; postValue lets this run off
     * the main thread, and the recount is sent only when both amounts are non-null.
     */
    fun checkPosition() {
        positionData.value = ExchangeToggles(isSwapped, false)
        sellAmount?.let { sa -> buyAmount?.let { ba -> exchangeActionData.postValue(ChangeCurrenciesRecount(sa, ba)) } }
    }

    /**
     * The response becomes a CreateVirtualCard event through onVirtualCardChecked.
     */
    fun createVirtualCard() {
        startRequest((ServiceLocator.notificationStore.value as VirtualCardRepository).openVirtualCard()) {
            onVirtualCardChecked(this, it)
        }
    }

    /**
     * A guest gets UnAuthorize with the pay currency, or UAH when there is no converter, and no
     * cards are read.
     */
    fun onBuyCurrency() {
        if (SessionDataProvider.getInstance().getState() == AuthLevel.NO_AUTH) {
            val currency = currentCounter?.payCurrency ?: "UAH"
            exchangeActionData.value = UnAuthorize(currency)
            return
        }
        // Delegates.notNull lets the lambda refer to observer so that pickCardPair can remove it
        // after the first delivery.
        var observer: Observer<List<CardModel>> by Delegates.notNull()
        observer = Observer { cardsAll ->
            onCardsLoaded(this, observer, cardsAll)
        }
        cardsData.observeForever(observer)
    }

    /**
     * Picks a card to pay from and one to receive on for the current pair; [observer] is removed
     * after this one read.
     */
    private fun pickCardPair(observer: Observer<List<CardModel>>, cardsAll: List<CardModel>) {
        run {
            // Expired products, blocked cards and hidden cards cannot take part in the exchange.
            val cardsList = cardsAll.filter { !CardStatusCodes.expiredCodes.contains(it.product) && !it.isBlocked() && !it.isHidden }
            // With no converter the observer is removed and no event is sent.
            val counter = currentCounter ?: return cardsData.removeObserver(observer)
            val receiveCard = cardsList.find { card -> card.currency == counter.receiveCurrency && card.receiveAvailable }

            val sellCard = cardsList.find { card -> card.currency == counter.payCurrency && card.payAvailable }
            if (sellCard == null || receiveCard == null)
                // Names the missing side: the pay currency when only the pay card is absent,
                // otherwise the receive currency, which also covers both being absent.
                exchangeActionData.value = ExchangeMessageEvent(if (receiveCard != null) counter.payCurrency else counter.receiveCurrency)
            else
                exchangeActionData.value = Apply(sellCard, receiveCard)
            cardsData.removeObserver(observer)
        }
    }

    override fun onCleared() {
        currencyLiveData.removeObserver(currencyObserver)
    }

    /**
     * The amounts are exchanged first, then the converter's receive and pay codes are passed back
     * to checkAvailableCurr in reversed order, which flips the pair.
     */
    fun swap() {
        isSwapped = !isSwapped
        positionData.value = ExchangeToggles(isSwapped, true)
        sellAmount = buyAmount.also { buyAmount = sellAmount } // Правильный обмен значениями

        // Обновляем валюты
        val fc = currentCounter?.receiveCurrency ?: ""
        val sc = currentCounter?.payCurrency ?: ""
        checkAvailableCurr(fc, sc)
    }

    /**
     * Only stores the amount; it takes effect on the next rates emission while not swapped.
     */
    fun updateAmountIfNeed(amount: BigDecimal) {
        this.updatedAmount = amount
    }


    /**
     * The fetched value is dropped by ignoreElement and only completion matters here; the progress
     * bar is shown on subscribe and hidden in doFinally and again in the error handler.
     */
    fun updateRatesFromNetwork() {
        val request = (ServiceLocator.getRepository() as CurrencyRatesRepository)
            .fetchRates()
            .ignoreElement()
            .doOnSubscribe { horizontalProgress.postValue(true) }
            .doFinally { onOperationFinished(this) }
        startRequest(request,
            { snackbarData.value = SnackbarState.Success },
            errorManager.replace {
                anyError {
                    snackbarData.value = SnackbarState.Error
                    horizontalProgress.postValue(false)
                }
            }, MutableLiveData(), false)

    }

    /**
     * Same request as updateRatesFromNetwork, with no extra handling.
     */
    fun updateRatesManually(){
        updateRatesFromNetwork()
    }

    sealed class SnackbarState {
        object Error : SnackbarState()
        object Success : SnackbarState()

    }

    /**
     * Static bridges that route callbacks back to the instance.
     */
    companion object {

        @JvmStatic
        fun onCurrencyListUpdated(vm: ExchangeViewModel, firstCurr: String?, secondCurr: String?, rates: List<CurrencyExchangeModel>?) {
            // A null list becomes empty, which onRatesLoaded ignores.
            vm.onRatesLoaded(firstCurr, secondCurr, rates.orEmpty())
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun onCardsLoaded(vm: ExchangeViewModel, observer: Any?, cards: List<*>?) {
            // Unchecked casts: items of the wrong type fail only when they are later used as
            // CardModel.
            vm.pickCardPair(observer as Observer<List<CardModel>>, cards.orEmpty() as List<CardModel>)
        }

        @JvmStatic
        fun onVirtualCardChecked(vm: ExchangeViewModel, response: VirtualCardCheckResponse): Any {
            vm.exchangeActionData.value = CreateVirtualCard(response)
            return Unit
        }

        @JvmStatic
        fun onSubscribed(vm: ExchangeViewModel, disposable: Disposable): Any {
            // setValue must be called on the main thread, unlike the postValue calls in
            // updateRatesFromNetwork.
            vm.horizontalProgress.value = true
            return Unit
        }

        @JvmStatic
        fun onError(vm: ExchangeViewModel, error: Throwable): Any {
            vm.horizontalProgress.value = false
            vm.snackbarData.value = SnackbarState.Error
            return Unit
        }

        @JvmStatic
        fun buildErrors(vm: ExchangeViewModel, builder: ErrorManagerBuilder): Any {
            // Every error type goes to onError, which hides the progress bar and shows the error
            // snackbar.
            builder.anyError { onError(vm, it) }
            return Unit
        }

        /** The rates request ended, with or without success: the progress bar goes. */
        @JvmStatic
        fun onOperationFinished(vm: ExchangeViewModel): Any {
            vm.horizontalProgress.postValue(false)
            return Unit
        }

        @JvmStatic
        fun onSellSwapSuccess(callback: ExchangeViewModelCallback, value: Any?) {
            // Forwards the value to the callback unchanged.
            callback.invoke(value)
        }
    }

}
