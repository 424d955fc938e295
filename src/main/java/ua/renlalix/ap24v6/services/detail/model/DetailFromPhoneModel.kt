/*
 * Carries a name, a number and an Int description for a phone-source detail row, and always
 * reports the FROM_PHONE view type.
 */
package ua.renlalix.ap24v6.services.detail.model

import ua.renlalix.ap24v6.services.detail.DetailItemType

class DetailFromPhoneModel(val name: String?,
                           val number: String?,
                           val description: Int
) : DetailModel {
    override val detailViewType: DetailItemType = DetailItemType.FROM_PHONE
}
