package ua.renlalix.ap24.beta.modules.insurance.osago.search

import ua.renlalix.ap24.beta.modules.insurance.osago.market.InsuranceMarketResponce
import ua.renlalix.ap24.beta.modules.insurance.osago.search.model.InsuranceSearchModel

/**
 * The search for a known car, as its presenter drives it.
 */
interface InsuranceSearchView {
    fun openMarket(data: InsuranceMarketResponce, carModel: InsuranceSearchModel)
    fun showCardAgeError(show: Boolean)
}
