/*
 * Holds a commission block made of a header, labelled rows and a total, and reports itself to the
 * detail list as a GROUP item.
 */
package ua.renlalix.ap24v6.detail.delegates

import ua.renlalix.ap24v6.services.detail.DetailItemType
import ua.renlalix.ap24v6.services.detail.model.DetailModel

class CommissionModel(val header: String, val raws: Array<KeyValueModel>, val result: SumModel) :
    DetailModel {
    override val detailViewType: DetailItemType = DetailItemType.GROUP
}
