/*
 * A detail row that pairs a string resource title with a text value, tagged KEY_VALUE.
 */
package ua.renlalix.ap24v6.detail.delegates

import androidx.annotation.StringRes
import ua.renlalix.ap24v6.services.detail.DetailItemType
import ua.renlalix.ap24v6.services.detail.model.DetailModel

class KeyValueModel(@StringRes val title: Int, val value: String) : DetailModel {
    override val detailViewType: DetailItemType = DetailItemType.KEY_VALUE
}
