package ua.renlalix.ap24v6.currencyexchange

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import ua.renlalix.ap24v6.inappreview.InAppReviewManager
import ua.renlalix.p24core.sessiondata.AuthLevel

/**
 * Observer shared by several subscriptions; [kind] selects the behaviour.
 * For the self-removing kinds, [third] supplies the observer instance to detach.
 */
@Suppress("UNCHECKED_CAST")
class ExchangeObserver2<T>(
    private val first: Any,
    private val second: Any,
    private val kind: Int,
    private val third: Any,
) : Observer<T> {
    override fun onChanged(t: T) {
        when (kind) {
            // Callback runs before detaching. third is a provider because the observer cannot
            // refer to itself while it is being constructed.
            0 -> {
                val callback = first as (ExchangeRateTable) -> Unit
                val rates = t as List<CurrencyExchangeModel>
                callback(ExchangeRateTable(rates))
                (second as LiveData<T>).removeObserver((third as () -> Observer<T>)())
            }
            1 -> {
                val items = t as List<*>
                (first as (List<*>) -> Unit)(items)
                (second as LiveData<T>).removeObserver((third as () -> Observer<T>)())
            }
            // Kind 2 stays attached and forwards every emission.
            2 -> {
                ExchangeViewModel.onCurrencyListUpdated(
                    first as ExchangeViewModel,
                    second as String,
                    third as String,
                    t as List<CurrencyExchangeModel>?
                )
            }
            else -> {
                // Reached for every kind other than 0 to 2. The cast rejects a null value. Only
                // FULL detaches the outer observer, so lower levels keep it subscribed.
                val authLevel = t as AuthLevel
                if (authLevel == AuthLevel.FULL) {
                    val reviewManager = first as InAppReviewManager
                    if (!reviewManager.isActiveCardsAndDeposit) {
                        val cardsLiveData = reviewManager.cardsRepository.cardsLiveData
                        // The card observer removes itself on the first non-empty list, so
                        // showInAppReview runs at most once per subscription.
                        cardsLiveData.observeForever(object : Observer<List<*>?> {
                            override fun onChanged(value: List<*>?) {
                                if (!value.isNullOrEmpty()) {
                                    cardsLiveData.removeObserver(this)
                                    reviewManager.showInAppReview()
                                }
                            }
                        })
                    }
                    (second as LiveData<T>).removeObserver(this)
                }
            }
        }
    }
}
