/*
 * List row of type ERROR with message text, a retryable flag and a fixed PURCHASE mode.
 */
package ua.renlalix.ap24v6.services.train.archive

import ua.renlalix.ap24v6.services.train.start.PurchaseAction

class TrainTicketsArchiveErrorItem(val retryable: Boolean, val text: String) : ListItem {
    override val type: RowType
        get() = RowType.ERROR
    val mode: PurchaseAction = PurchaseAction.PURCHASE
}
