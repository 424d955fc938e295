/*
 * Loads exchange rates from the network and reads stored rates back through a Room DAO, exposing
 * both as LiveData. fetchRates builds the request chain, and refreshRates runs it in the
 * background while raising a loading flag. observeRates re-queries one exchange mode whenever the
 * CurrencyExchange table changes. markAddToHome and encodeCurrencyPair work on models that are
 * already loaded.
 */
package ua.renlalix.ap24v6.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomSQLiteQuery
import io.reactivex.Single
import java.lang.reflect.Type
import ua.renlalix.ap24v6.actualization.ErrorConsumer
import ua.renlalix.ap24v6.actualization.SwitchRunnable
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel
import ua.renlalix.ap24v6.currencyexchange.ExchangeMode
import ua.renlalix.ap24v6.flutterbridge.methods.methods.IndexedConsumer
import ua.renlalix.ap24v6.flutterbridge.methods.methods.MethodSupplier
import ua.renlalix.ap24v6.gpay.GpayFunctionAdapter
import ua.renlalix.ap24v6.gpay.GpayResponseParser
import ua.renlalix.ap24v6.storage.database.dao.CurrencyExchangeDao
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.map

class CurrencyRatesRepository : RepositoryContract {

    /**
     * Created on first access. getDao casts it, so any value other than a CurrencyExchangeDao
     * throws ClassCastException there.
     */
    @JvmField val dao: Lazy<Any?> = lazy(MethodSupplier(18))

    @JvmField var isLoading: Boolean = false
    /**
     * refreshRates sets this and isLoading to true before fetching, and postValue lets any thread
     * set it.
     */
    @JvmField val loadingState = MutableLiveData<Boolean>()
    /** Whether the last successful load brought any rates. */
    @JvmField val hasRatesLiveData = MutableLiveData<Boolean>()
    @JvmField val ratesLive = MutableLiveData<List<CurrencyExchangeModel>>()

    /** The rates the home screen shows, as last loaded. */
    fun currencyLiveData(): LiveData<List<CurrencyExchangeModel>> = ratesLive
    @JvmField val currencies = listOf("UAH", "EUR", "USD", "GBP", "PLN")
    @JvmField var lastUpdateMillis : Long = 0L
    var lastUpdateTime: Long
        get() = lastUpdateMillis
        set(value) { lastUpdateMillis = value }

    val currencyExchangeDao: CurrencyExchangeDao get() = getDao()


    fun getDao() : CurrencyExchangeDao {
        return dao.value as CurrencyExchangeDao
    }

    /**
     * Throws IllegalStateException at call time if the network API has not been initialised. The
     * parsed exchangerates/all response is zipped with a value that ModelCallable computes on
     * subscription.
     */
    fun fetchRates(): Single<List<CurrencyExchangeModel>> {
        val api: NetworkApi = com.google.android.gms.internal.mlkit_vision_text_common.j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val type: Type = AllCurrencyExchangeTypeToken().type
        val response = com.google.android.gms.internal.mlkit_common.n0.h(
            api, type, ParamsHolder("exchangerates/all", null, null), null, type
        )
        val parser = GpayResponseParser(api, type, 16)
        val parsed = response.map(GpayFunctionAdapter(1, parser))
        // zip fails if either source fails. CurrencyExchangeMapper(this, 1) runs only after the
        // flatMap step succeeds.
        return Single.zip(parsed, Single.fromCallable<Any>(ModelCallable(this, 0)), com.google.firebase.components.o(29))
            .flatMap { CurrencyExchangeMapper(this, 0)(it) as Single<List<CurrencyExchangeModel>> }
            .doOnSuccess(IndexedConsumer(CurrencyExchangeMapper(this, 1), 26))
    }

    fun observeRates(currencyExchangeScreenType: ExchangeMode, convertAsc: Boolean): LiveData<List<CurrencyExchangeModel>> {
        val currencyDao = getDao()
        val typeName: String? = currencyExchangeScreenType.name
        val query = RoomSQLiteQuery.acquire("SELECT * FROM CurrencyExchange WHERE type =? ORDER BY position ASC", 1)
        if (typeName == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, typeName)
        }
        // Room re-runs the query and emits again whenever the CurrencyExchange table changes, as
        // long as the LiveData is observed.
        val data = currencyDao.db.invalidationTracker.createLiveData(
            arrayOf("CurrencyExchange"),
            com.google.android.gms.measurement.internal.U<List<CurrencyExchangeModel>>(7, currencyDao, query)
        )
        // When convertAsc is true, the stored position order is kept. Otherwise each emission goes
        // through RepositoryCallback(3).
        return if (convertAsc) data else data.map { RepositoryCallback(3)(it) as List<CurrencyExchangeModel> }
    }

    fun refresh() = refreshRates()

    fun refreshRates() {
        loadingState.postValue(true)
        isLoading = true
        // Work runs on io and is delivered on main. doFinally runs once the chain ends by success,
        // error or disposal. The subscription is not kept, so it cannot be cancelled here.
        fetchRates()
            .ioToMain()
            .retryWhen { RepositoryCallback(4)(it) as org.reactivestreams.Publisher<*> }
            .doFinally(SwitchRunnable(this, 4))
            .subscribe(IndexedConsumer(RepositoryCallback(5), 27), ErrorConsumer(3, RepositoryCallback(6)))
    }

    fun syncRates() {
        Single.fromCallable<Any>(ModelCallable(this, 3))
            .flatMap { CurrencyExchangeMapper(this, 2)(it) as Single<Any> }
            .ioToMain()
            .subscribe()
    }

    fun markAddToHome(currencyPair: String?, rates: List<CurrencyExchangeModel>) {
            // A null or empty pair falls back to USD/UAH. The pair must contain a slash, or
            // pairList[1] throws once a model is checked.
            val pair = if(currencyPair.isNullOrEmpty()) "USD/UAH" else currencyPair
            val pairList = pair.split("/")
            // Every model's flag is overwritten. For EUR/UAH, only models with currency EUR and
            // currencySale UAH end up true.
            rates.forEach { model ->
                model.addToHome = model.currency == pairList[0] && model.currencySale == pairList[1]
            }
        }

        // Sort order of a currency pair in the rates list.
        fun encodeCurrencyPair(model: CurrencyExchangeModel): Int {
            with(model) {
                val fromUahFilter = currencySale == "UAH"
                // Lower values sort first. Currency USD with currencySale UAH gives 1, and
                // currency EUR with currencySale USD gives 4. The value 3 is never returned, and
                // all unlisted pairs tie at 6.
                return when {
                    fromUahFilter && currency == "EUR" -> 0
                    fromUahFilter && currency == "USD" -> 1
                    fromUahFilter && currency == "GBP" -> 2
                    currencySale == "USD" && currency == "EUR" -> 4
                    currencySale == "EUR" && currency == "USD" -> 5
                    else -> 6
                }
            }
        }
}
