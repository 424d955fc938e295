/*
 * Each detail row reports a DetailItemType that selects how it is displayed.
 */
package ua.renlalix.ap24v6.services.detail.model

import ua.renlalix.ap24v6.services.detail.DetailItemType

interface DetailModel {
    val detailViewType: DetailItemType
}
