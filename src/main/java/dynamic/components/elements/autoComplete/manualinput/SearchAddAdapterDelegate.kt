/*
 * Renders AddAutocompleteComponentData rows inside an autocomplete list through a delegate that
 * claims only those items. onCreateViewHolder inflates the add-item layout into a
 * SearchAddViewHolder. onBindViewHolder passes bind the row and whether it is the last one, and
 * bind fills in the title, icon, divider and click handling. Clicks go to the listener given to
 * the delegate, which receives the item currently bound to the holder.
 */
package dynamic.components.elements.autoComplete.manualinput

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dynamic.components.R
import dynamic.components.elements.autoComplete.AutocompleteAdapterClickListener
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import dynamic.components.elements.autoComplete.SearchTextAdapterDelegate

import ua.renlalix.core.utils.getDpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.orFalse
import ua.renlalix.core.utils.setMargins
import ua.renlalix.core.utils.show

class SearchAddAdapterDelegate(clickListener: AutocompleteAdapterClickListener) : SearchTextAdapterDelegate<List<AutocompleteComponentData>>(clickListener) {

    class SearchAddViewHolder(itemView: View, val onItemClickListener: AutocompleteAdapterClickListener) : RecyclerView.ViewHolder(itemView) {

        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvSubTitle: TextView = itemView.findViewById(R.id.tvSubTitle)
        val layoutClickable: View = itemView.findViewById(R.id.layoutClickable)
        val vDivider: View = itemView.findViewById(R.id.vDivider)
        val ivAdd: ImageView = itemView.findViewById(R.id.ivAdd)
        /**
         * Set by bind before any click can happen; the click lambda reads it at click time, so a
         * recycled holder reports the item it now shows.
         */
        lateinit var item : AutocompleteComponentData

        companion object {
            fun newInstance(parent: ViewGroup, onItemClickListener: AutocompleteAdapterClickListener): SearchAddViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.autocomplete_add_component_item, parent, false)
                return SearchAddViewHolder(view, onItemClickListener)
            }
        }
    }

    fun bind(holder: SearchAddViewHolder, itemArg: AddAutocompleteComponentData, isLast: Boolean) {
        holder.item = itemArg
        holder.tvTitle.text = itemArg.value
        holder.tvSubTitle.gone()
        // A null drawableRes falls back to the default add-person icon.
        holder.ivAdd.setImageResource(itemArg.addInfo.drawableRes ?: R.drawable.ic_person_add_search)
        holder.layoutClickable.setOnClickListener {
            holder.onItemClickListener.onAutocompleteItemClick(holder.item)
        }
        // The last row never shows a divider
        holder.vDivider.show(itemArg.addInfo.showDivider.orFalse() && !isLast)
        holder.vDivider.setMargins(16.getDpToPx())
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SearchAddViewHolder.newInstance(parent, clickListener)
    }

    /**
     * Only AddAutocompleteComponentData items are routed to this delegate.
     */
    override fun isForViewType(items: List<AutocompleteComponentData>, position: Int): Boolean {
        return items[position] is AddAutocompleteComponentData
    }

    override fun onBindViewHolder(
        items: List<AutocompleteComponentData>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Rows of another type are left unbound.
        val item = items[position] as? AddAutocompleteComponentData ?: return
        // isLast is true only for the final index, e.g. position 4 in a list of 5.
        bind(holder as SearchAddViewHolder, item, items.size - 1 == position)
    }
}
