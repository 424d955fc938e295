/*
 * Background job that fetches currency rates, reads them back from the repository and hands a
 * non-empty list to CurrencyWidgetUtil, which caches it and redraws both widget types.
 */
package ua.renlalix.ap24v6.widgets.currency_widget

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.reactivex.Single
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel
import ua.renlalix.ap24v6.repositories.CurrencyRatesRepository
import ua.renlalix.ap24v6.repositories.ModelCallable
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.widgets.util.CurrencyWidgetUtil

class UpdateCurrencyWidgetWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        try {
            val repository = ServiceLocator.getRepository() as CurrencyRatesRepository
            // Blocking is allowed here because WorkManager runs doWork off the main thread, and
            // the fetch must complete before the read below.
            repository.fetchRates().ignoreElement().blockingAwait()

            val ratesRepository = ServiceLocator.getRepository() as CurrencyRatesRepository
            val rates = Single.fromCallable(ModelCallable(ratesRepository, 2))
                .blockingGet() as List<CurrencyExchangeModel>

            if (rates.isEmpty()) {
                // Empty results and any exception ask WorkManager to retry, using the linear 10 s
                // backoff set in enqueueRateUpdate (10 s, then 20 s, then 30 s).
                return Result.retry()
            } else {
                CurrencyWidgetUtil.storeRatesAndRefresh(rates)
                return Result.success()
            }
        } catch (e: Exception) {
            return Result.retry()
        }
    }
}
