/*
 * Shows TemplateHeader items in a RecyclerView, giving each holder a new TemplateHeaderView and
 * binding an item by assigning it to that view. Selection changes travel as payload 1, so only the
 * selected state is redrawn. clearSelection uses that path item by item, while refresh rebinds the
 * whole list.
 */
package ua.renlalix.ap24v6.services.templates.templates_header

import android.view.ViewGroup

import ua.renlalix.core.base.BaseListAdapter

class TemplateHeaderAdapter(val listener: TemplateHeaderCallback) : BaseListAdapter<TemplateHeader, TemplateHeaderViewHolder>(emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateHeaderViewHolder {
        val view = TemplateHeaderView(parent.context, null)
        return TemplateHeaderViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: TemplateHeaderViewHolder, position: Int) {
        val item = data[position]
        holder.view.templateHeader = item
    }

    /**
     * With no payloads this does a full bind; a first payload other than 1 leaves the holder as it
     * was.
     */
    override fun onBindViewHolder(holder: TemplateHeaderViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else if (payloads[0] == 1) {
            // Payload 1: only the selection state has changed
            holder.view.updateSelectedState(data[position].isSelected)
        }
    }

    /**
     * Only items that are selected are touched, each notified with payload 1, so if just index 2
     * is selected a single row is redrawn.
     */
    fun clearSelection() {
        data.forEachIndexed { index, it ->
            if (it.isSelected) {
                it.isSelected = false
                notifyItemChanged(index, 1)
            }
        }
    }

    /** Redraws every header with none selected, as before a template was picked. */
    fun refresh() {
        data.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }
}
