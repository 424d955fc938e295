/*
 * Pairs a media item with an optional comment as a detail list entry of type MEDIA.
 */
package ua.renlalix.ap24v6.detail.delegates

import ua.renlalix.ap24v6.services.detail.DetailItemType
import ua.renlalix.ap24v6.services.detail.model.DetailModel
import ua.renlalix.ap24v6.services.transfer.MediaItem

class MediaModel(val item: MediaItem, val comment: String?) : DetailModel {
    override val detailViewType: DetailItemType = DetailItemType.MEDIA
}
