package ua.renlalix.ap24v6.repositories

import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel
import ua.renlalix.ap24v6.currencyexchange.ExchangeMode

/**
 * The rates of one load, online first, then the NBU rates, then the cash rates, as one list that
 * the repository stores. NBU rates get their source type here, so each screen finds its rows.
 */
class OnlineCashSmbUnion(
    val onlineRates: List<CurrencyExchangeModel>,
    val cashSmb: List<CurrencyExchangeModel>,
    val cashMfo: List<CurrencyExchangeModel>
) : ArrayList<CurrencyExchangeModel>(onlineRates.size + cashSmb.size + cashMfo.size) {
    init {
        cashSmb.forEach { if (it.type == null) it.type = ExchangeMode.NBU.name }
        addAll(onlineRates)
        addAll(cashSmb)
        addAll(cashMfo)
    }
}
