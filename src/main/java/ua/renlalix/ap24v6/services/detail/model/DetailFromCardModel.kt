/*
 * Holds display data for a card-source row in a detail list. Its view type is fixed to FROM_CARD,
 * so code that handles rows through DetailModel can pick a matching layout.
 */
package ua.renlalix.ap24v6.services.detail.model

import ua.renlalix.ap24v6.services.detail.DetailItemType

data class DetailFromCardModel(
        var account: String? = null,
        var description: Int?,
        var name: String?,
        val cardDescription: Int? = null,
        val isNeedToFormatCardNumber: Boolean = true,
        val paymentTypeImageRes: Int? = null,
        var cardDescriptionString: String? = null,
        var iban: String? = null,
): DetailModel {
    override val detailViewType: DetailItemType = DetailItemType.FROM_CARD
}
