/*
 * A plain detail row that pairs an Int description with a CharSequence value. Copying stays off
 * unless isCanCopy is set.
 */
package ua.renlalix.ap24v6.services.detail.model

import ua.renlalix.ap24v6.services.detail.DetailItemType

class DetailUsualModel(
        var description: Int?,
        var value: CharSequence,
        var isCanCopy: Boolean = false
) : DetailModel {
    override val detailViewType: DetailItemType = DetailItemType.USUAL
}
