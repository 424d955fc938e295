/*
 * Feeds a RecyclerView from rows that are all ListItem values. View type lookup, holder creation
 * and binding are all passed to delegatesManager, with the full row list as the data.
 */
package ua.renlalix.ap24v6.services.train.archive

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ua.renlalix.core.base.BaseFragmentHelper

class TrainTicketsArchiveAdapter(data: List<Any>) : BaseFragmentHelper(data) {

    /**
     * Must be assigned before the adapter is first asked for a view type or holder, since every
     * override reads it.
     */
    lateinit var delegatesManager: com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager<List<ListItem>>

    /** The rows: every item of this list is a ListItem. */
    @Suppress("UNCHECKED_CAST")
    private val items: List<ListItem>
        get() = data as List<ListItem>

    override fun getItemViewType(position: Int) = delegatesManager.getItemViewType(items, position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(items, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegatesManager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Empty payloads mean a full rebind, so the two-argument overload handles it; otherwise
        // the delegates get the payloads for a partial update.
        if (payloads.isEmpty()) onBindViewHolder(holder, position)
        else delegatesManager.onBindViewHolder(items, position, holder, payloads)
    }

}
