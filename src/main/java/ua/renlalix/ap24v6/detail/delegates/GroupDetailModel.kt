/*
 * Holds the nested list of detail items for an expandable group, tagged GROUP in the outer list.
 */
package ua.renlalix.ap24v6.detail.delegates

import ua.renlalix.ap24v6.services.detail.DetailItemType
import ua.renlalix.ap24v6.services.detail.model.DetailModel

class GroupDetailModel(val list: List<DetailModel>) : DetailModel {
    override val detailViewType: DetailItemType = DetailItemType.GROUP
}
