package ua.renlalix.ap24.beta.modules.insurance.osago.deepsearch

import ua.renlalix.ap24.beta.modules.insurance.osago.market.InsuranceMarketResponce

/**
 * The search for a car the insurers don't know by its number.
 */
interface DeepSearchView {
    fun showMarketResults(data: InsuranceMarketResponce)
}
