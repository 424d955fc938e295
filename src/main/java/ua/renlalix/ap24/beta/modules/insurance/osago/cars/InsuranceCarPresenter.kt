package ua.renlalix.ap24.beta.modules.insurance.osago.cars

import ua.renlalix.ap24.beta.modules.insurance.osago.car.model.InsuranceCarResponce.Auto

/**
 * Passes the taps on a car and on its actions to the screen.
 */
class InsuranceCarPresenter(private val view: InsuranceCarView) {

    fun onAutoClick(auto: Auto) = view.showAutoOptions(auto)

    fun onSendReceiptClick(auto: Auto) = view.onSendReceipt(auto)

    /**
     * archive tells whether the car is archived now (so it is restored) or not (so it is archived).
     */
    fun onArchiveClick(auto: Auto, archive: Boolean) = view.onArchiveToggle(auto, archive)

    fun onSearchClick(auto: Auto) = view.openSearch(auto)

    fun onListChanged() = view.onRefreshed()
}
