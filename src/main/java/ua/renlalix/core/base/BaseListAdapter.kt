package ua.renlalix.core.base

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** A list adapter over items of [T]; updateListItems applies a diff, then runs onUpdated. */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder>(items: List<T>) : RecyclerView.Adapter<VH>() {
    val data: MutableList<T> = items.toMutableList()

    override fun getItemCount() = data.size

    fun updateListItems(items: List<T>, diffCallback: DiffUtil.Callback, onUpdated: (() -> Any?)? = null) {
        val result = DiffUtil.calculateDiff(diffCallback)
        data.clear()
        data.addAll(items)
        result.dispatchUpdatesTo(this)
        onUpdated?.invoke()
    }
}
