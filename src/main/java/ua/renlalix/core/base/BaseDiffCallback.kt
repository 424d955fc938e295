package ua.renlalix.core.base

import androidx.recyclerview.widget.DiffUtil

/** A diff of two item lists; subclasses say which items and contents are the same. */
abstract class BaseDiffCallback(val oldList: List<Any?>, val newList: List<Any?>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
}
