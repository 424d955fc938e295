/*
 * Gives the UI live currency rate lists for one exchange mode, plus a separate list of cash rates.
 * It also copies the repository's loading state into progressData. All data comes from the
 * repository, which must be a CurrencyRatesRepository, or construction fails with a
 * ClassCastException.
 */
package ua.renlalix.ap24v6.currencyexchange

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import ua.renlalix.ap24v6.repositories.CurrencyRatesRepository
import ua.renlalix.ap24v6.repositories.RepositoryContract
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.p24core.activity.BaseP24ViewModel

class CurrencyExchangeViewModel constructor(screenType: ExchangeMode,
                                            private val currencyExchangeRepository: RepositoryContract = ServiceLocator.getRepository())
    : BaseP24ViewModel() {

    /**
     * Список валют без описаний; описания добавляются в [currencyLiveData]
     */
    private val currencyLiveDataWithoutDescription: LiveData<List<CurrencyExchangeModel>>
    val currencyLiveData: LiveData<List<CurrencyExchangeModel>>
    val isCashPresentData: LiveData<List<CurrencyExchangeModel>>

    init {
        val repository = (currencyExchangeRepository as CurrencyRatesRepository)

        currencyLiveDataWithoutDescription = repository.observeRates(screenType, false)
        // Runs again on every emitted list and fills each model's description resource id in
        // place.
        currencyLiveData = currencyLiveDataWithoutDescription.map { currencyList ->
            currencyList.map { setCurrencyDescription(it) }
        }

        isCashPresentData = repository.observeRates(ExchangeMode.CASH, false)

        // Null loading states are skipped, so progressData keeps its last value.
        progressData.addSource(repository.loadingState) {
            if (it != null) {
                progressData.setValue(it)
            }
        }
    }

    /**
     * Only asks the repository to refresh and returns nothing itself.
     */
    fun updateDataManualy() {
        (currencyExchangeRepository as CurrencyRatesRepository).refreshRates()
    }
}
