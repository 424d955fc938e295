package ua.renlalix.ap24.beta.modules.insurance.osago.deepsearch

import android.app.Activity
import ua.renlalix.ap24.beta.modules.insurance.osago.market.InsuranceMarketResponce

/**
 * The search for a car the insurers don't know by its number.
 */
interface DeepSearchView {
    fun getActivity(): Activity?
    fun showMarketResults(data: InsuranceMarketResponce)
}
