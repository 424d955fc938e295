/*
 * Holds a phone number, an operator name and an optional country code as a detail item of type
 * PHONE.
 */
package ua.renlalix.ap24v6.detail.delegates

import ua.renlalix.ap24v6.services.detail.DetailItemType
import ua.renlalix.ap24v6.services.detail.model.DetailModel

class PhoneDetailModel(val number: String, val operator: String, val countryCode: String?) :
    DetailModel {
    override val detailViewType: DetailItemType = DetailItemType.PHONE
}
