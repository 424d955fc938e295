package ua.renlalix.ap24v6.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel
import ua.renlalix.ap24v6.currencyexchange.main.ExchangeRatesBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.currencyexchange.DataSource

/**
 * The exchange rates: loaded from the server, kept in the database, shown by source.
 */
interface CurrencyExchangeRepository {
    fun getLoadingState(): MutableLiveData<Boolean>
    fun getRefreshState(): MutableLiveData<Boolean>
    fun refreshIfStale()
    fun refreshCurrencies()
    fun getCurrencies(currencyExchangeScreenType: DataSource, showHidden: Boolean): LiveData<List<CurrencyExchangeModel>>
    fun getAllCurrencies(): LiveData<List<CurrencyExchangeModel>>
    fun saveCurrencies(currencies: List<CurrencyExchangeModel>): Completable
    fun saveExchangeRates(exchangeRatesBean: ExchangeRatesBean)
    fun resetHomeCurrencies()

    // The names the screens call for the members above.

    fun getRates(currencyExchangeScreenType: DataSource, showHidden: Boolean): LiveData<List<CurrencyExchangeModel>> =
        getCurrencies(currencyExchangeScreenType, showHidden)

    fun loadExchanges() = refreshIfStale()

    fun refreshData() = refreshCurrencies()

    fun refresh() = refreshCurrencies()

    fun saveExchanges(currencies: List<CurrencyExchangeModel>): Completable = saveCurrencies(currencies)

    /** True while the database holds any rate. */
    fun isExchangesPresent(): LiveData<Boolean> {
        val present = MediatorLiveData<Boolean>()
        present.addSource(getAllCurrencies()) { present.value = !it.isNullOrEmpty() }
        return present
    }
}
