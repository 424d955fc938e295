/*
 * Turns fetched currency data into view models and storage work, with caseIndex choosing one of
 * three jobs for each invoke call. Case 0 pairs each rate row with its reverse row to build
 * online, cash and NBU lists, carries home-screen flags and positions over from previously stored
 * models, and wraps the result in a Single. Case 1 writes a list through the repository's DAO, and
 * any other index renumbers a list and returns a Single running InsertAllCallable. All three cases
 * read or change state held by the shared CurrencyRatesRepository.
 */
package ua.renlalix.ap24v6.repositories

import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel
import ua.renlalix.ap24v6.currencyexchange.models.AllCurrencyExchangeBean
import ua.renlalix.ap24v6.currencyexchange.models.CurrencyExchangeBean
import ua.renlalix.ap24v6.storage.database.dao.CurrencyExchangeDao
import ua.renlalix.core.utils.safeLet

class CurrencyExchangeMapper(
    val repository: CurrencyRatesRepository,
    val caseIndex: Int
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val (allRates, prevRates) = input as Pair<AllCurrencyExchangeBean, List<CurrencyExchangeModel>>

                val ratesList = allRates.processingList

                val ratesNbuList = allRates.nbuList

                // Cash and cashConvertation rows are merged, so a row and its reverse can be
                // paired across the two lists.
                val ratesMfoList = allRates.cash + allRates.cashConvertation

                // ONLINE rates.
                val onlineRates = ratesList
                    .mapNotNull { operation1 ->

                        val operation2 = ratesList.firstOrNull { operation2 ->
                            operation1.ccyA == operation2.ccyB &&
                                    operation1.ccyB == operation2.ccyA && operation2.ccyA in repository.currencies
                        }

                        // A row is kept only if a reverse row exists whose ccyA is in
                        // repository.currencies, so a pair can give a model for each direction.
                        if (operation2 != null)
                            // Both rates are divided by the reverse row's rateB: rateB 82.1 here,
                            // with rateA 83.1 and rateB 2 on the reverse, gives 41.05 and 41.55.
                            safeLet(operation1.ccyA, operation1.rateB,
                                operation2.rateA, operation2.rateB)
                            { ccyA, rateB, rateA, operationRateB ->
                                // A row gives rateA units of ccyA for rateB of ccyB. Example: USD/UAH
                                // 1 = 41.05 and UAH/USD 41.55 = 1 give purchase 41.05 (the rate the
                                // bank buys at) and sale 41.55 (the reverse rate, the bank sells at).
                                CurrencyExchangeModel(
                                    ccyA,
                                    operation2.ccyA,
                                    rateB / operationRateB,
                                    rateA / operationRateB
                                )
                            }
                        else
                            null
                    }
                    .filter { it.currency != "OEL" }
                    .map { onlineModel -> onlineModel.apply { type = "ONLINE" } }
                    .map {
                        // Example: USD against UAH and EUR against PLN stay visible, while PLN
                        // against USD and EUR against GBP get hidden = true.
                        it.apply {
                            var shouldShow =
                                currency in listOf("USD", "EUR", "PLN", "GBP") && currencySale == "UAH"
                            if (!shouldShow) {
                                shouldShow =
                                    (currency == "USD" && currencySale == "EUR") || (currency == "USD" && currencySale == "PLN") || (currency == "EUR" && currencySale == "PLN")
                            }
                            hidden = !shouldShow
                        }
                    }

                // CASH rates.
                val cashList = arrayListOf<CurrencyExchangeBean>().apply {
                    addAll(ratesMfoList)
                }

                // Pairs rows as the online list does, but takes the rates as stored, without
                // dividing by the reverse row's rateB; nothing runs until toList.
                val cashRatesComputed = cashList
                    .asSequence()
                    .mapNotNull { operation1 ->

                        val operation2 = cashList.firstOrNull { operation2 ->
                            operation1.ccyA == operation2.ccyB &&
                                    operation1.ccyB == operation2.ccyA && operation2.ccyA in repository.currencies
                        }

                        if (operation2 != null)
                            safeLet(operation1.ccyA, operation1.rateB,
                                operation2.rateA, operation2.rateB)
                            { ccyA, rateB, rateA, operationRateB ->
                                CurrencyExchangeModel(
                                    ccyA,
                                    operation1.ccyB,
                                    rateB,
                                    rateA
                                )
                            }
                        else
                            null
                    }
                    .filter { it.currency != "OEL" }
                    .map {
                        it.apply {
                            type = "CASH"
                        }
                    }
                    .map {
                        // Visible cash pairs are USD, EUR and PLN against UAH, plus EUR against
                        // USD; GBP against UAH stays hidden here although it is shown online.
                        it.apply {
                            val currency = this.currency
                            val currencySale = this.currencySale
                            val isNeedToShow =
                                currency in arrayOf("USD", "EUR", "PLN") && currencySale == "UAH"
                            val isNeedToShowWithSale =
                                (currency in arrayOf("EUR") && currencySale in listOf("USD"))
                            this.hidden = !(isNeedToShow || isNeedToShowWithSale)

                        }
                    }
                    .toList()

                // NBU rates against UAH.
                val nbuRatesComputed = ratesNbuList
                    .mapNotNull { operation1 ->
                        if (operation1.ccyB == "UAH") {
                            // Only rows quoted against UAH are kept; a row for which safeLet gives
                            // null is dropped by mapNotNull.
                            safeLet(operation1.ccyA, operation1.rateB, operation1.rateA) { ccyA, rateB, rateA ->
                                CurrencyExchangeModel(ccyA, "UAH", rateB, rateA)
                            }
                        } else {
                            null
                        }
                    }
                    .filter { it.currency != "OEL" }

                // With no stored rates, the home choice starts from USD/UAH. Otherwise each online
                // pair copies addToHome and position from the stored model with the same currency
                // and currencySale; the last match wins, and new pairs keep their defaults.
                val mapList = if (prevRates.isEmpty()) {
                    repository.markAddToHome("USD/UAH", onlineRates)
                    onlineRates.onEach { it.position = repository.encodeCurrencyPair(it) }
                } else {
                    onlineRates.onEach { onlineRate ->
                        prevRates.onEach { prevRate ->
                            if (prevRate.currency == onlineRate.currency && prevRate.currencySale == onlineRate.currencySale) {
                                onlineRate.addToHome = prevRate.addToHome
                                onlineRate.position = prevRate.position
                            }
                        }
                    }
                }

                // The lists are already built, so the Single only hands the union to whoever
                // subscribes.
                return io.reactivex.Single.fromCallable {
                    OnlineCashSmbUnion(
                        onlineRates = mapList,
                        cashSmb = nbuRatesComputed,
                        cashMfo = cashRatesComputed
                    )
                }
            }
            1 -> {
                // A null list reaches !! and throws NullPointerException after lastUpdateTime is
                // already set.
                val insertAllCurrency = input as List<CurrencyExchangeModel>?
                repository.lastUpdateTime = System.currentTimeMillis()
                // postValue hands the flag to LiveData observers later on the main thread, not at
                // once.
                repository.hasRatesLiveData.postValue(insertAllCurrency!!.isNotEmpty())
                val dao: CurrencyExchangeDao = repository.currencyExchangeDao
                // Replaces the stored rates in one transaction.
                dao.deleteAllAndInsert(insertAllCurrency)
                return Unit
            }
            else -> {
                val mapList = input as List<CurrencyExchangeModel>
                // apply changes the passed models in place, so the caller's items get new
                // positions and addToHome false before markAddToHome runs with null.
                return mapList.map { item ->
                    item.apply {
                        position = repository.encodeCurrencyPair(item)
                        addToHome = false
                    }


                }.let { newMapList ->

                    repository.markAddToHome(
                        null,
                        newMapList
                    )

                    // ArrayList copies the list but not the models; the insert runs only once the
                    // Single is subscribed.
                    io.reactivex.Single.fromCallable(
                        InsertAllCallable(repository, ArrayList(newMapList), 0)
                    )

                }
            }

        }
    }

}
