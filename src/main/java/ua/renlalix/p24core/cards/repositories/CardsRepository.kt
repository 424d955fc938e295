package ua.renlalix.p24core.cards.repositories

import android.content.SharedPreferences

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.gson.reflect.TypeToken

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.Single

import org.json.JSONObject

import ua.renlalix.ap24v6.flutterbridge.FlutterCardsBridge
import ua.renlalix.ap24v6.repositories.TransformMapFunction
import ua.renlalix.ap24v6.wallet.list.ResponseParser
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.connectionavailable.ConnectionModule
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.storage.ModelPrefDelegate
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.sessiondata.SessionMarker
import ua.renlalix.p24core.sessiondata.SessionStateStore
import ua.renlalix.p24core.sessiondata.AuthLevel

/**
 * Holds the card list in preferences and LiveData. Lists from app state and the Flutter bridge go
 * through updateCards, which writes only when the list differs.
 */
class CardsRepository(
    private val sessionStateService: SessionMarker,
    private val flutterCardsConnector: FlutterCardsBridge,
    preferences: SharedPreferences
) : CardsCallback {

    /**
     * Stored as JSON under "user_cards", with only exposed fields. It is null until the first
     * write, so readers fall back to an empty list.
     */
    var cards: List<CardModel>? by ModelPrefDelegate<List<CardModel>>(
        preferences,
        JsonConverterFactory.excludeFieldsWithoutExposeAnnotationInstance,
        "user_cards")
    /**
     * Seeded from the stored list so observers get cached cards before any refresh.
     */
    @get:JvmName("cardsLiveDataValue")
    val cardsLiveData = MutableLiveData<List<CardModel>>(cards ?: emptyList())
    val cardsMediator = MediatorLiveData<List<CardModel>>()
    /** The last loading error; null once a load succeeded. */
    val singleCards = SingleLiveData<Throwable?>()

    /** True while the cards are being refreshed. */
    val progressData = MediatorLiveData<Boolean>()

    val cardsSubject = PublishSubject.create<List<CardModel>>()
    private val localChangeSubject = PublishSubject.create<List<CardModel>>()

    private val loadingSubject = BehaviorSubject.createDefault(false)
    private val errorsSubject = PublishSubject.create<Throwable>()

    /** True while the cards are being refreshed. */
    val cardsLoadingState: Observable<Boolean>
        get() = loadingSubject

    /** Each failure of a cards refresh. */
    val updateErrors: Observable<Throwable>
        get() = errorsSubject

    /** The last refresh failure (the same as [singleCards]); screens reset it once shown. */
    val updateErrorsData: SingleLiveData<Throwable?>
        get() = singleCards

    /** Each changed card list. */
    val cardsUpdates: Observable<List<CardModel>>
        get() = cardsSubject

    private var refreshing = false

    var fromCache: Boolean
        private set

    /** Whether the shown cards were read while the device was online (see [fromCache]). */
    val isSyncCacheScope: Boolean
        get() = fromCache

    init {
        fromCache = ConnectionModule.connectionClient.isOnline(CoreApplication.getInstance())

        cardsLiveData.postValue(cards)

        cards?.let {
            cardsSubject.onNext(it)
        }

        // A local card change ignores the emitted value and triggers a full refresh.
        // The state also tells whether a refresh runs and how the last one failed.
        flutterCardsConnector.cardsStateSubject.subscribe { state ->
            (state as CardsResponse).data?.let { updateCards(it) }
            loadingSubject.onNext(state.isLoading)
            // The state that the Flutter side hands over tells whether a refresh still runs.
            progressData.postValue(state.isLoading)
            state.error?.let { error ->
                val throwable = Throwable(error.title)
                singleCards.postValue(throwable)
                errorsSubject.onNext(throwable)
            }
        }

        flutterCardsConnector.localCardChangeSubject.subscribe {
            refreshCards(null)
        }

    }

    fun setOrder(orders: List<CardOrder>): Single<*> {
        val api = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val body = JSONObject(api.parser.convertToJsonText(CardSortParam(orders)))
        val type = object : TypeToken<Any>() {}.type
        return n0.i(api, ParamsHolder("card/setorder", null, null, body), null, type)
            .map(TransformMapFunction(1, ResponseParser(api, type, 21)))
    }

    /**
     * Compares in order, element by element, so the same cards in a new order count as different
     * and the reorder is saved. A null current list never matches.
     */
    fun sameCards(currentCards: List<CardModel>?, newCards: List<CardModel>): Boolean {
        if (currentCards == null || currentCards.size != newCards.size) return false
        currentCards.forEachIndexed { index, card ->
            if (card != newCards[index])
                return false
        }
        return true
    }

    /**
     * Reads cardsLiveData, not the stored property. Because postValue is applied later, a list
     * just passed to updateCards may not be found yet.
     */
    fun findCardById(cardId: String?): CardModel? {
        cardsLiveData.value?.let {
            for (card in it) {
                if (card.id == cardId) return card
            }
        }
        return null
    }

    /**
     * For example "1234567812345678" becomes "1234********5678". Non-digits are not stripped, so
     * separators shift these positions.
     */
    fun findCardName(cardNumber: String?): String {
        val number = cardNumber.orEmpty()
        val maskedPan = if (number.length < 16) {""} else {
            "${number.subSequence(0, 4)}********${number.subSequence(12,16)}"
        }
        return cardsLiveData.value?.firstOrNull { it.number == maskedPan }?.name.orEmpty()
    }

    fun getCards2(): List<CardModel> {
        return cardsLiveData.value ?: emptyList()
    }

    fun getCardsLiveData(): MutableLiveData<List<CardModel>> {

        if (!refreshing) {
            refreshing = true
            System.currentTimeMillis()
            refreshing = false
        }
        return cardsLiveData
    }

    fun setDefaultCard(cardId: String?): Completable {
        val api = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val map = n0.n("cardId", cardId)
        val body = if (map is JSONObject) map else JSONObject(api.parser.convertToJsonText(map))
        val type = object : TypeToken<Any>() {}.type
        return n0.i(api, ParamsHolder("card/setdefault", null, null, body), null, type)
            .map(TransformMapFunction(1, ResponseParser(api, type, 23)))
            .doOnSuccess {
                findCardById(cardId)
            }.ignoreElement()
    }

    /** The card's full (unmasked) number: posts {"cardId": cardId} to "card/number". */
    fun loadFullCardNumber(cardId: String): Single<String> {
        val api = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val body = JSONObject(api.parser.convertToJsonText(CardIdBean(cardId)))
        val type = CardNumberBeanTypeToken().type
        return n0.i(api, ParamsHolder("card/number", null, null, body), null, type)
            .map(TransformMapFunction(1, ResponseParser(api, type, 22)))
            .map { (it as CardNumberBean).number }
    }

    fun updateCards(cards: List<CardModel>) {
        val currentCards = this.cards
        // Unchanged lists skip the bridge, storage and observers. Order: bridge, then storage,
        // then LiveData.
        if (!sameCards(currentCards, cards)) {
            flutterCardsConnector.setNewOrder(cards)
            this.cards = cards
            cardsLiveData.postValue(cards)
            cardsSubject.onNext(cards)
        }
    }

    /** Forgets the stored cards (the client signed out). */
    fun clear() {
        cards = null
        cardsLiveData.postValue(emptyList())
    }

    /** Refreshes the cards from the server. */
    fun updateCards() = refreshCards(null)

    /** The card's full number ([CardNumberBean.number]): posts {"cardId": cardId} to "card/number". */
    fun getCardFullNumber(cardId: String): Single<CardNumberBean> =
        loadFullCardNumber(cardId).map { CardNumberBean(it) }

    /** The card's restrictions: posts {"cardId": cardId} to "card/restrictions". */
    fun getCardRestrictions(cardId: String): Single<CardRestrictionsBean> {
        val api = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val body = JSONObject(api.parser.convertToJsonText(CardIdBean(cardId)))
        val type = object : TypeToken<CardRestrictionsBean>() {}.type
        return n0.i(api, ParamsHolder("card/restrictions", null, null, body), null, type)
            .map { api.parser.parseByType<CardRestrictionsBean>(it, type) }
    }

    fun refreshCards(afterUpdate: (() -> Unit)?) {
        // The store must be a SessionStateStore or the cast throws. Below FULL, afterUpdate runs
        // at once, with whatever list is stored.
        if ((sessionStateService as SessionStateStore).getState() == AuthLevel.FULL) {
            progressData.postValue(true)
            loadingSubject.onNext(true)
            flutterCardsConnector.updateCards {
                progressData.postValue(false)
                loadingSubject.onNext(false)
                afterUpdate?.invoke()
            }
        } else {
            refreshing = false
            afterUpdate?.invoke()
        }
    }

    /** The shown list, as the screens name it. */
    fun getCardsListLiveData(): MutableLiveData<List<CardModel>> = cardsLiveData

    /** The list shown, as the wallet groups name it. */
    fun getBaseCards(): List<CardModel> = getCards2()

    fun getCard(cardId: String?): CardModel? = findCardById(cardId)
    fun getCardById(cardId: String?): CardModel? = findCardById(cardId)
    fun findCard(cardId: String?): CardModel? = findCardById(cardId)

    /** The id of the shown card whose (masked) number is [cardNumber]; null when none. */
    fun getCardIdByNumber(cardNumber: String?): String? =
        cardsLiveData.value?.firstOrNull { it.number == cardNumber }?.id

    fun refresh() = refreshCards(null)

    /** Refreshes the list while [viewModel] shows its progress. */
    fun loadCards(viewModel: BaseViewModel) {
        viewModel.progress(true)
        refreshCards { viewModel.progress(false) }
    }

    companion object {
        /** The repository the DI modules provide. */
        @JvmStatic
        fun getInstance(): CardsRepository = CardsServiceHolder.getCardsService()

        /**
         * A query of "12345" checks that the number contains "345". Queries shorter than 3
         * characters never match.
         */
        fun matchesLastDigits(query: String?, card: CardModel): Boolean {
            return !query.isNullOrEmpty() && query.length >= 3 && card.number.contains(query.substring(query.length - 3))
        }
    }
}
