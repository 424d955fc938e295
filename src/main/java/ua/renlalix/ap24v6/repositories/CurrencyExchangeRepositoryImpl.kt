/*
 * Keeps a local table of exchange-rate pairs in sync with the server and exposes it to the UI as
 * LiveData. A refresh combines a GET of all rates with the stored rows and builds online and NBU
 * models. It then carries over each stored pair's home flag and position and inserts the result.
 * Saving a user's list posts the chosen pairs and home pair to the server and renumbers positions
 * after success. loadingState, refreshState and lastUpdateTime are shared by the refresh path and
 * read by observers and refreshIfStale.
 */
package ua.renlalix.ap24v6.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import org.json.JSONObject
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel
import ua.renlalix.ap24v6.currencyexchange.CurrencyCode
import ua.renlalix.ap24v6.currencyexchange.models.CurrencyExchangeBean
import ua.renlalix.ap24v6.storage.database.AppDatabase
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.currencyexchange.DataSource
import ua.renlalix.ap24v6.currencyexchange.main.ExchangeRatesBean
import ua.renlalix.ap24v6.currencyexchange.main.ExchangeRatesRequestBean
import ua.renlalix.ap24v6.currencyexchange.models.AllCurrencyExchangeBean
import ua.renlalix.ap24v6.utils.RetryUtils
import ua.renlalix.core.network.config.NetworkConfig
import ua.renlalix.core.network.helpers.NetworkRequest
import ua.renlalix.core.utils.LiveDataUtils
import ua.renlalix.core.utils.RxUtils
import ua.renlalix.core.utils.StepUtils

/**
 * The LiveData fields are declared before the init block, and Kotlin initializes in declaration
 * order, so they already exist when init triggers the first refresh.
 */
class CurrencyExchangeRepositoryImpl : CurrencyExchangeRepository {

    /**
     * Resolved lazily on first use, which here is the zip in the first refresh started from init.
     */
    private val currencyExchangeDao by lazy {
        AppDatabase.getInstance().currencyExchangeDao()
    }

    /**
     * True while a refresh is running; cleared in doFinally whether the refresh succeeds, fails or
     * is disposed.
     */
    private val loadingState = MutableLiveData<Boolean>()

    override fun getLoadingState(): MutableLiveData<Boolean> = loadingState

    /**
     * Posted after each successful refresh: true when the combined list has at least one model,
     * false when it is empty.
     */
    private val refreshState = MutableLiveData<Boolean>()

    override fun getRefreshState(): MutableLiveData<Boolean> = refreshState

    /**
     * Set only on a successful refresh, so after a failure refreshIfStale keeps retrying on every
     * call.
     */
    private var lastUpdateTime = 0L

    override fun refreshIfStale() {
        // With lastUpdateTime at 0 the difference is the full clock value, so the first call
        // always refreshes; after that, one refresh per 60 seconds at most.
        if (System.currentTimeMillis() - lastUpdateTime >= 60000L) {
            refreshCurrencies()
        }
    }

    init {
        // Runs a refresh as soon as the repository is constructed; because setValue follows,
        // construction must happen on the main thread.
        refreshIfStale()
    }

    override fun refreshCurrencies() {
        // setValue, unlike postValue, must be called on the main thread, which every caller of
        // refreshCurrencies has to respect.
        loadingState.setValue(true)
        // The subscription is not kept, so nothing disposes it; a retry resubscribes the whole
        // chain, repeating both the network fetch and the database read.
        RxUtils.applySchedulers(getCurrencyFromNetworkAndUpdate())
            .retryWhen { RetryUtils.createRetryFlowable(it) }
            .doFinally { loadingState.postValue(false) }
            .subscribe()
    }

    override fun getCurrencies(currencyExchangeScreenType: DataSource, showHidden: Boolean): LiveData<List<CurrencyExchangeModel>> {

        // Rows are selected by the enum's name, matching the type strings written as
        // DataSource.ONLINE.name or DataSource.NBU.name elsewhere in this class.
        val data = currencyExchangeDao.getCurrenciesByType(currencyExchangeScreenType.name)

        // With showHidden false, rows whose isHidden flag was set by updateVisibility are dropped
        // from every emitted list.
        return if (showHidden) data else LiveDataUtils.map(data) { currencies -> currencies.filter { !it.isHidden } }
    }

    override fun getAllCurrencies(): LiveData<List<CurrencyExchangeModel>> {

        return currencyExchangeDao.getAllCurrencies()
    }

    override fun saveCurrencies(currencies: List<CurrencyExchangeModel>): Completable {
        // Pairs are sent in the order the caller gave them, which is also the order
        // updateCurrencyPositions later turns into positions.
        val currencyPairs = currencies.map { "${it.currency}/${it.currencySale}" }.toTypedArray()
        // When no model is flagged, the request carries an empty home pair, while markHomeCurrency
        // below still flags USD/UAH locally.
        val homeCurrencyPair = currencies.firstOrNull { it.isAddToHome }?.let {
            "${it.currency}/${it.currencySale}"
        } ?: ""
        // Rewrites isAddToHome on every model in the list, so at most the first flagged pair keeps
        // its flag unless duplicates share it.
        markHomeCurrency(homeCurrencyPair, currencies)

        val networkConfiguration = NetworkConfig.getConfiguration()
        val params: Map<String, Any>? = mapOf(
            "value" to ExchangeRatesRequestBean(
                homeCurrencyPair,
                currencyPairs
            )
        )
        // The request body is the converter's JSON of the map, wrapped in a JSONObject.
        val requestBody = if (params == null) JSONObject() else JSONObject(networkConfiguration.converter.toJson(params))
        val type = object : TypeToken<Any>() {}.type

        return networkConfiguration.api.post(
            NetworkRequest("exchangerates/set", null, null, requestBody),
            null
        )
            // A string result is returned as is, anything else is parsed
            .map { if (!Any::class.java.isInstance("string")) networkConfiguration.converter.fromJson<Any>(it, type) else it }
            .doOnSuccess {
                // Positions are renumbered and written only after the server accepts the request;
                // on error the local order stays unchanged.
                updateCurrencyPositions(currencies)
            }.ignoreElement()
    }

    /**
     * The pairs array order becomes the position order, and homeCurrencyPair selects the flagged
     * row.
     */
    override fun saveExchangeRates(exchangeRatesBean: ExchangeRatesBean) {
        RxUtils.applySchedulers(
            Single.fromCallable { currencyExchangeDao.getCurrencyList() }
                .flatMap { currencies ->
                    if (currencies.isNotEmpty()) {
                        // Stored rows already exist, so only their position and home flag are
                        // changed, never which rows exist.
                        setPositions(exchangeRatesBean.currencyPairs, currencies)
                        markHomeCurrency(exchangeRatesBean.homeCurrencyPair, currencies)
                        Single.fromCallable { currencyExchangeDao.updateCurrencies(currencies) }

                    } else {
                        // No stored rows: rows are created from the pair strings alone, typed
                        // ONLINE, with no rates.
                        val currencyExchanges = ArrayList<CurrencyExchangeModel>()
                        // Position is the index in the original array, so skipped entries leave
                        // gaps; for ["USD/UAH", "", "EUR/UAH"] the positions are 0 and 2.
                        exchangeRatesBean.currencyPairs?.forEachIndexed { index, currencyPair ->
                            if (currencyPair.isNotEmpty()) {
                                // Only strings splitting into exactly two parts are used; "USD" or
                                // "USD/UAH/EUR" are skipped.
                                currencyPair.split("/").let { currencies ->
                                    if (currencies.size == 2) {
                                        currencyExchanges.add(
                                            CurrencyExchangeModel(
                                                currency = currencies[0],
                                                currencySale = currencies[1],
                                                type = DataSource.ONLINE.name,
                                                position = index
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        markHomeCurrency(exchangeRatesBean.homeCurrencyPair, currencyExchanges)
                        Single.fromCallable { currencyExchangeDao.updateCurrencies(currencyExchanges) }
                    }
                }
        ).subscribe()
    }

    /**
     * Performs a GET of exchangerates/all and yields a bean holding processing and NBU lists.
     */
    fun fetchAllCurrencies(): Single<AllCurrencyExchangeBean> {

        val networkConfiguration = NetworkConfig.getConfiguration()
        val type = object : TypeToken<AllCurrencyExchangeBean>() {}.type
        val request = NetworkRequest("exchangerates/all", null, null)
        return networkConfiguration.api.get(request, null, type)
            // A string result is returned as is, anything else is parsed
            .map {
                if (AllCurrencyExchangeBean::class.java.isInstance("string")) it as AllCurrencyExchangeBean
                else networkConfiguration.converter.fromJson<AllCurrencyExchangeBean>(it, type)
            }
    }

    /**
     * Fetches rates and reads stored rows in parallel through zip; if either fails, the whole
     * refresh fails.
     */
    private fun getCurrencyFromNetworkAndUpdate(): Single<List<CurrencyExchangeModel>> =
        Single.zip(
            fetchAllCurrencies(),
            Single.fromCallable { currencyExchangeDao.getCurrencyList() },
            BiFunction<AllCurrencyExchangeBean, List<CurrencyExchangeModel>, Pair<AllCurrencyExchangeBean, List<CurrencyExchangeModel>>> { processingList, existsCurrencies -> Pair(processingList, existsCurrencies) })
            .flatMap { it ->
                val bean = it.first
                val existsCurrencies = it.second
                val listProcessing = bean.processingList
                val listNbu = bean.nbuList
                // Each processing bean becomes a model only when its reverse pair exists, then OEL
                // is dropped, type is set to ONLINE and visibility is assigned.
                val currencyExchangeModelListProcessing =
                    ArrayList<CurrencyExchangeModel>().apply {
                        listProcessing.forEach { bean ->
                            convertToExchangeModel(
                                bean,
                                listProcessing,
                                CurrencyCode.UAH.name,
                                CurrencyCode.EUR.name,
                                CurrencyCode.USD.name,
                                CurrencyCode.RUB.name,
                                CurrencyCode.GBP.name
                            )?.let { add(it) }
                        }
                    }
                        .filter { it.currency != CurrencyCode.OEL.name }
                        .map {
                            it.type = DataSource.ONLINE.name
                            it
                        }
                        .map {
                            updateVisibility(it)
                            it
                        }
                // NBU models are kept separate and never receive a home flag or a carried-over
                // position.
                val currencyExchangeModelListNbu =
                    ArrayList<CurrencyExchangeModel>().apply {
                        listNbu.forEach { bean ->
                            convertNbuBean(bean)?.let {
                                add(it)
                            }
                        }
                    }
                        .filter { it.currency != CurrencyCode.OEL.name }

                // First run with an empty table: USD/UAH becomes home and positions come from the
                // fixed order in computePosition.
                if (existsCurrencies.isEmpty()) {
                    markHomeCurrency("USD/UAH", currencyExchangeModelListProcessing)
                    currencyExchangeModelListProcessing.forEach { it.position = computePosition(it) }
                } else {
                    // Carries the user's home flag and position over from a stored row with the
                    // same currency and currencySale; pairs not yet stored keep their default
                    // position.
                    existsCurrencies.forEach { old ->
                        currencyExchangeModelListProcessing.forEach { new ->
                            if (old.currency == new.currency && old.currencySale == new.currencySale) {
                                new.isAddToHome = old.isAddToHome
                                new.position = old.position
                            }
                        }
                    }
                }
                Single.fromCallable { currencyExchangeModelListProcessing + currencyExchangeModelListNbu }
            }
            .doOnSuccess {
                // These side effects run before the subscriber sees success, and insertCurrencies
                // runs on whatever thread the Single emits on.
                lastUpdateTime = System.currentTimeMillis()
                refreshState.postValue(it.isNotEmpty())
                currencyExchangeDao.insertCurrencies(it)
            }

    /**
     * Restores the default order and USD/UAH as the home pair for every stored row.
     */
    override fun resetHomeCurrencies() {
        RxUtils.applySchedulers(
            Single.fromCallable { currencyExchangeDao.getCurrencyList() }
                .flatMap {
                    val currencySaleList = ArrayList<CurrencyExchangeModel>()
                    it.forEach { model ->
                        model.position = computePosition(model)
                        model.isAddToHome = false
                        currencySaleList.add(model)
                    }
                    // A null pair falls back to USD/UAH, so after the loop exactly the rows
                    // matching USD/UAH are flagged.
                    markHomeCurrency(null, currencySaleList)
                    Single.fromCallable {
                        currencyExchangeDao.updateCurrencies(currencySaleList)
                    }
                }
        ).subscribe()
    }

    /**
     * Renumbers rows by list index and writes them synchronously on the calling thread; for
     * [EUR/UAH, USD/UAH] the positions become 0 and 1.
     */
    fun updateCurrencyPositions(currencyList: List<CurrencyExchangeModel>) {
        val result = ArrayList<CurrencyExchangeModel>()
        currencyList.forEachIndexed { index, it ->
            it.position = index
            result.add(it)
        }
        currencyExchangeDao.updateCurrencies(result)
    }

    private fun updateVisibility(it: CurrencyExchangeModel): Boolean {
        val currency = it.currency
        val currencySale = it.currencySale

        // Visible against UAH: USD, EUR, RUB and GBP; PLN/UAH is hidden.
        val isLeftUah =
            currencySale == CurrencyCode.UAH.name &&
                    (currency == CurrencyCode.USD.name ||
                            currency == CurrencyCode.EUR.name ||
                            currency == CurrencyCode.RUB.name ||
                            currency == CurrencyCode.GBP.name)
        // && binds tighter than ||, so this reads (USD and EUR) or (EUR and USD): both directions
        // of the USD/EUR pair are visible, while USD/GBP is hidden.
        val isLeftFiat = currency == CurrencyCode.USD.name &&
                currencySale == CurrencyCode.EUR.name ||
                currency == CurrencyCode.EUR.name &&
                currencySale == CurrencyCode.USD.name
        it.isHidden = !(isLeftUah || isLeftFiat)
        return true
    }

    /**
     * A null or empty pair means USD/UAH; a non-empty value must contain a slash, since index 1 is
     * read unconditionally.
     */
    private fun markHomeCurrency(
        homeCurrencyPair: String?,
        currencyList: List<CurrencyExchangeModel>
    ) {
        (if (homeCurrencyPair.isNullOrEmpty()) CurrencyCode.USD.name + "/" + CurrencyCode.UAH.name else homeCurrencyPair)
            .split("/").toTypedArray().let { homeCurrency ->
                currencyList.forEach { currency ->
                    currency.isAddToHome =
                        currency.currency == homeCurrency[0] && currency.currencySale == homeCurrency[1]
                }
            }
    }

    private fun setPositions(
        currencyPairs: Array<String>?,
        currencyList: List<CurrencyExchangeModel>
    ) {
        // Rows named in the array take its index; stored rows not named keep their old position.
        if (!currencyPairs.isNullOrEmpty()) {
            currencyPairs.forEachIndexed { index, currencyPair ->
                if (currencyPair.isNotEmpty()) {
                    currencyPair.split("/").let { pair ->
                        if (pair.size == 2) {
                            currencyList.forEach { currency ->
                                if (currency.currency == pair[0] && currency.currencySale == pair[1]) {
                                    currency.position = index
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Null or empty array: every row falls back to the fixed default order.
            currencyList.forEach {
                it.position = computePosition(it)
            }
        }
    }

    /**
     * Maps a pair to a fixed slot: EUR/UAH 0, USD/UAH 1, GBP/UAH 2, RUB/UAH 3, EUR/USD 4, USD/EUR
     * 5, anything else such as PLN/UAH 6.
     */
    private fun computePosition(
        currency: CurrencyExchangeModel
    ): Int {

        val currencyName = currency.currency
        val currencySale = currency.currencySale

        val isLeftUah = currencySale == CurrencyCode.UAH.name
        val isLeftFiat = currencySale == CurrencyCode.USD.name
        val isLeftEuro = currencySale == CurrencyCode.EUR.name

        return when {
            isLeftUah && (currencyName == CurrencyCode.EUR.name) -> 0
            isLeftUah && (currencyName == CurrencyCode.USD.name) -> 1
            isLeftUah && (currencyName == CurrencyCode.GBP.name) -> 2
            isLeftUah && (currencyName == CurrencyCode.RUB.name) -> 3
            isLeftFiat && (currencyName == CurrencyCode.EUR.name) -> 4
            isLeftEuro && (currencyName == CurrencyCode.USD.name) -> 5
            else -> 6
        }

    }

    // Pairs the bean with its reverse rate from the processing list
    private fun convertToExchangeModel(
        bean: CurrencyExchangeBean,
        currencyExchangeBeanProcessing: List<CurrencyExchangeBean>,
        vararg excludedCurrencies: String
    ): CurrencyExchangeModel? {

        // Looks for the reverse entry whose ccyA is one of excludedCurrencies; if none is found,
        // the result is null and the caller skips the bean.
        return currencyExchangeBeanProcessing.filter {
            bean.ccyA == it.ccyB &&
                    bean.ccyB == it.ccyA &&
                    excludedCurrencies.contains(it.ccyA)
        }.firstOrNull()?.let {
            // The third positional value divides the reverse entry's rateA by its rateB: rateA
            // 40.0 and rateB 2.0 give 20.0.
            StepUtils.safeLet4(
                bean.ccyA,
                bean.rateB,
                it.rateA,
                it.rateB
            ) { currency, purchase, sale, reversedSale ->
                val model = CurrencyExchangeModel(
                        currency,
                        purchase,
                        sale / reversedSale,
                        it.prevRateB,
                        currencySale = bean.ccyB
                    )
                // prevSale is computed from the reverse entry in the same way, prevRateA divided
                // by prevRateB.
                StepUtils.safeLet2(it.prevRateA, it.prevRateB)
                { prevRateA, prevRateB ->
                    model.prevSale = prevRateA / prevRateB
                }
                model

            }

        }
    }

    /**
     * Only beans quoted against UAH are converted; any other ccyB yields null and the caller drops
     * the bean.
     */
    private fun convertNbuBean(bean: CurrencyExchangeBean): CurrencyExchangeModel? {
        return if (bean.ccyB == CurrencyCode.UAH.name)
            // sale is rateB divided by rateA: rateB 4100 and rateA 100 give 41.0; the model is
            // typed NBU.
            StepUtils.safeLet3(
                bean.ccyA,
                bean.rateB,
                bean.rateA
            ) { currency, purchase, rateA ->
                CurrencyExchangeModel(
                    currency = currency,
                    sale = purchase / rateA,
                    type = DataSource.NBU.name,
                    currencySale = bean.ccyB
                )
            }
        else null
    }
}
