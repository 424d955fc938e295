// Stands in for helpers of an obfuscated library class: the binding adapter that fills a RecyclerView with list items.
package com.google.android.gms.internal.mlkit_vision_common

import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24v6.p24_recycle_view.RecyclerItem
import ua.renlalix.ap24v6.p24_recycle_view.RecyclerItemsAdapter

object j4 {

    /** Shows items in recyclerView, giving it a RecyclerItemsAdapter first when it has none. */
    @JvmStatic
    fun a(recyclerView: RecyclerView, items: List<RecyclerItem>?) {
        val adapter = recyclerView.adapter as? RecyclerItemsAdapter
            ?: RecyclerItemsAdapter().also { recyclerView.adapter = it }
        adapter.submitList(items)
    }
}
