/*
 * A labelled amount for a total line, tagged KEY_VALUE. The title defaults to the sum string, and
 * errorMode marks the value for error colouring.
 */
package ua.renlalix.ap24v6.detail.delegates

import androidx.annotation.StringRes
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.detail.DetailItemType
import ua.renlalix.ap24v6.services.detail.model.DetailModel

class SumModel(@StringRes val title: Int = R.string.sum, val value: String, val errorMode: Boolean = false) : DetailModel {
   override val detailViewType: DetailItemType = DetailItemType.KEY_VALUE
}
