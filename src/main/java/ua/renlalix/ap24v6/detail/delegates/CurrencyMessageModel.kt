/*
 * Wraps a currency message string as a detail list item of type CURRENCY_MESSAGE.
 */
package ua.renlalix.ap24v6.detail.delegates

import ua.renlalix.ap24v6.services.detail.DetailItemType
import ua.renlalix.ap24v6.services.detail.model.DetailModel

class CurrencyMessageModel(val message: String) : DetailModel {
    override val detailViewType: DetailItemType = DetailItemType.CURRENCY_MESSAGE
}
