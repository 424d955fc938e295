/*
 * A detail item with no data that reports the GROUP view type.
 */
package ua.renlalix.ap24v6.detail.delegates

import ua.renlalix.ap24v6.services.detail.DetailItemType
import ua.renlalix.ap24v6.services.detail.model.DetailModel

class SaveCardModel : DetailModel {
    override val detailViewType: DetailItemType = DetailItemType.GROUP
}
