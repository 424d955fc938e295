/*
 * Holds the save request and the LiveData the exchange screen observes, all backed by the
 * repository cast to CurrencyRatesRepository. Creating it may refresh rates, under the time check
 * in init. saveCurrencies marks the home pair and posts the ordered pairs to exchangerates/set. It
 * then fires saveSuccessLiveData, which the fragment observes to leave edit mode.
 */
package ua.renlalix.ap24v6.currencyexchange.main

import androidx.lifecycle.LiveData

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0

import org.json.JSONObject

import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel
import ua.renlalix.ap24v6.channels.dataparser.calloffer.CallOfferConsumer
import ua.renlalix.ap24v6.gpay.GpayFunctionAdapter
import ua.renlalix.ap24v6.gpay.GpayResponseParser
import ua.renlalix.ap24v6.repositories.CurrencyRatesRepository
import ua.renlalix.ap24v6.repositories.ObjectTypeToken
import ua.renlalix.ap24v6.repositories.RepositoryContract
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.callSet
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore

class MainCurrencyExchangeViewModel(
    private val currencyExchangeRepository: RepositoryContract = ServiceLocator.getRepository()
) : BaseP24ViewModel() {

    val saveSuccessLiveData = SingleLiveData<Unit>()

    /**
     * Read from the session store once, when the view model is built.
     */
    val sessionStateLiveData: LiveData<AuthLevel> =
        (SessionDataProvider.getInstance() as SessionStateStore).sessionStateData

    /**
     * A getter, so each read returns the repository's current LiveData.
     */
    val isExchangesPresentData: LiveData<Boolean>
        get() = (currencyExchangeRepository as CurrencyRatesRepository).hasRatesLiveData


    init {
        val repository = currencyExchangeRepository as CurrencyRatesRepository
        // reload when the last update is at least a minute old and no load is running
        if (System.currentTimeMillis() - repository.lastUpdateTime >= 60000L && !repository.isLoading) {
            repository.refreshRates()
        }
    }

    fun saveCurrencies(currencies: List<CurrencyExchangeModel>) {
        val repository = currencyExchangeRepository as CurrencyRatesRepository
        // Pairs keep list order; for example, models USD and EUR, both with currencySale UAH, give
        // USD/UAH then EUR/UAH.
        val currencyPairs =
            currencies.map { it.currency + "/" + it.currencySale }.toTypedArray()
        // Only the first model with isAddToHome counts; when none is marked, the pair is an empty
        // string.
        val homeCurrencyPair =
            currencies.find { it.isAddToHome }?.run { "$currency/$currencySale" }
                ?: ""
        // The home pair is marked on the models before the request; once it succeeds,
        // CallOfferConsumer(1) stores them with their list positions.
        repository.markAddToHome(homeCurrencyPair, currencies)
        // If j0.a is null this throws, after markAddToHome has already run.
        val netApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        // The request bean is wrapped under the key value and turned into a JSONObject by way of
        // the parser's JSON text.
        val params = mapOf("value" to ExchangeRatesRequestBean(homeCurrencyPair, currencyPairs))
        val jsonObject = JSONObject(netApi.parser.convertToJsonText(params))
        val type = ObjectTypeToken().type
        val request = n0.i(netApi, ParamsHolder("exchangerates/set", null, null, jsonObject), null, type)
            .map(GpayFunctionAdapter(1, GpayResponseParser(netApi, type, 17)))
            .doOnSuccess(CallOfferConsumer(1, currencies, repository))
            .ioToMain()
            .doAfterSuccess(CallOfferConsumer(2, homeCurrencyPair, currencyPairs))
            .ignoreElement()
        // The block passed to startRequest fires saveSuccessLiveData, which OnSaveSuccess turns
        // into setEditMode(false).
        startRequest(request) { saveSuccessLiveData.callSet() }
    }

    /**
     * Refreshes unconditionally, without the one-minute check in init.
     */
    fun updateDataManualy() {
        (currencyExchangeRepository as CurrencyRatesRepository).refreshRates()
    }

}
