/*
 * Shows a mixed list in a RecyclerView by passing view type lookup, holder creation and binding to
 * an AdapterDelegatesManager over getData(). delegatesManager is lateinit and must be set before
 * the first adapter callback.
 */
package ua.renlalix.ap24v6.services.train.search.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import ua.renlalix.core.base.BaseFragmentHelper

class TrainSearchAdapter(list: List<Any>) : BaseFragmentHelper(list) {

    lateinit var delegatesManager: AdapterDelegatesManager<List<Any>>

    override fun getItemViewType(position: Int) = delegatesManager.getItemViewType(getData(), position)

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) = delegatesManager.onBindViewHolder(getData(), position, viewHolder)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegatesManager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind through the two-argument overload. A non-empty
        // list goes to the delegates as a partial update.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            delegatesManager.onBindViewHolder(getData(), position, holder, payloads)
        }
    }
}
