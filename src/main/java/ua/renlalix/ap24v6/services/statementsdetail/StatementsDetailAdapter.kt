package ua.renlalix.ap24v6.services.statementsdetail

import ua.renlalix.ap24v6.services.detail.delegates.ServiceNavigator

/** The rows of a statement's detail screen; its buttons go to [serviceNavigator]. */
class StatementsDetailAdapter(private val serviceNavigator: ServiceNavigator) : DetailListAdapter() {

    override fun onRepeat() = serviceNavigator.onRepeatClick()

    override fun onReceipt() = serviceNavigator.onReceiptClick()

    override fun onPosCheck() = serviceNavigator.onPosCheck()
}
