package ua.renlalix.ap24.beta.modules.insurance.osago.cars

import ua.renlalix.ap24.beta.modules.insurance.osago.car.model.InsuranceCarResponce.Auto

/**
 * The list of the client's insured cars, as its presenter drives it.
 */
interface InsuranceCarView {
    fun showAutoOptions(item: Auto)
    fun onSendReceipt(auto: Auto)
    fun onArchiveToggle(auto: Auto, archive: Boolean)
    fun openSearch(auto: Auto)
    fun onRefreshed()
}
