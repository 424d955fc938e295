/*
 * Tells DiffUtil how two PhotoFile lists differ, comparing items position by position with equals.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.PhotoFile

/**
 * The constructor takes the new list first and the old list second.
 */
internal class PhotoDocumentDiffCallback(private val newList: ArrayList<PhotoFile>, private val oldList: ArrayList<PhotoFile>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity and content use the same equals test, so an item whose fields differ counts as
        // removed and inserted rather than changed.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

}
