// Stands in for a merged callback class of the app (com.bumptech.glide.load.engine.bitmap_recycle.g): g(23) compares
// the rows of the offers list, the same offer being the same row.
package com.bumptech.glide.load.engine.bitmap_recycle

import androidx.recyclerview.widget.DiffUtil
import ua.renlalix.ap24v6.p24_recycle_view.RecyclerItem

class g(private val kind: Int) : DiffUtil.ItemCallback<RecyclerItem>() {

    override fun areItemsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean =
        oldItem.layoutId == newItem.layoutId && oldItem.data.data == newItem.data.data

    override fun areContentsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean = oldItem == newItem
}
