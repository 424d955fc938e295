/*
 * Hands the online exchange rates to a callback once, wrapped in an ExchangeRateTable, through an
 * ExchangeObserver2 of kind 0 that then removes itself.
 */
package ua.renlalix.ap24v6.currencyexchange

import androidx.lifecycle.Observer
import kotlin.properties.Delegates
import ua.renlalix.ap24v6.repositories.CurrencyRatesRepository
import ua.renlalix.ap24v6.repositories.ServiceLocator

object CurrencyExchangeObservers {
    /** Delivers the online rates to [callback] once and then unsubscribes. */
    fun observeCurrencies(callback: (ExchangeRateTable) -> Unit) {
        val liveData = (ServiceLocator.getRepository() as CurrencyRatesRepository)
            .observeRates(ExchangeMode.ONLINE, true)
        // The delegate lets the lambda capture the observer before assignment; it is read only on
        // the first emission, after the assignment below.
        var observer: Observer<List<CurrencyExchangeModel>> by Delegates.notNull()
        observer = ExchangeObserver2(callback, liveData, 0, { observer })
        liveData.observeForever(observer)
    }
}
