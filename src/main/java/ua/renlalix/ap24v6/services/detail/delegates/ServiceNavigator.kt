package ua.renlalix.ap24v6.services.detail.delegates

/** Where the buttons of a statement's detail rows lead: repeat the payment, its receipt, the POS check. */
interface ServiceNavigator {
    fun onRepeatClick()

    fun onReceiptClick()

    fun onPosCheck()
}
