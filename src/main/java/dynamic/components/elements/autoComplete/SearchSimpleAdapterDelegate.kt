/*
 * Catch-all row delegate for the search list: it accepts every position, inflates the shared item
 * layout and fills it from an item. Title and subtitle are shown only when non-empty and get the
 * current query highlighted; the letter view is always hidden and the divider is hidden on the
 * last row. A tap on the clickable area reports the row's item to the listener held by the view
 * holder.
 */
package dynamic.components.elements.autoComplete

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import dynamic.components.R
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.setMargins
import ua.renlalix.core.utils.show

@Suppress("UNUSED")
open class SearchSimpleAdapterDelegate(clickListener: AutocompleteAdapterClickListener) : SearchTextAdapterDelegate<List<AutocompleteComponentData>>(clickListener = clickListener) {

    private fun bind(holder: SearchViewHolder, item: AutocompleteComponentData, lastItem: Boolean) {
        // The click handler reads this field at tap time, so it reports the item most recently
        // bound to this holder.
        holder.item = item

        item.value.let {
            if (!it.isNullOrEmpty()) {
                setSpannableText(holder.tvTitle, it, searchText)
                holder.tvTitle.show()
            } else {
                holder.tvTitle.gone()
            }
        }

        item.subtitle.let {
            if (!it.isNullOrEmpty()) {
                holder.tvSubTitle.show()
                setSpannableText(holder.tvSubTitle, it, searchText)
            } else
                holder.tvSubTitle.gone()
        }

        holder.layoutClickable.setOnClickListener { holder.onItemClickListener.onAutocompleteItemClick(holder.item) }

        holder.vDivider.show(lastItem.not())
        holder.vDivider.setMargins(0)

        holder.tvLetter.gone()
    }

    override fun isForViewType(items: List<AutocompleteComponentData>, position: Int): Boolean {
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SearchViewHolder.newInstance(parent, clickListener)
    }

    override fun onBindViewHolder(items: List<AutocompleteComponentData>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // lastItem holds only for the final index: with three items only position 2 is last, so
        // only that row hides its divider.
        bind(holder = holder as SearchViewHolder, item = items[position], lastItem = items.size - 1 == position)
    }

    class SearchViewHolder(itemView: View, val onItemClickListener: AutocompleteAdapterClickListener) : RecyclerView.ViewHolder(itemView) {

        /**
         * Set by bind, which also installs the click handler that reads it.
         */
        lateinit var item: AutocompleteComponentData
        val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        val ivCheck = itemView.findViewById<AppCompatImageView>(R.id.ivCheck)
        val tvSubTitle = itemView.findViewById<TextView>(R.id.tvSubTitle)
        val layoutClickable = itemView.findViewById<View>(R.id.layoutClickable)
        val vDivider = itemView.findViewById<View>(R.id.vDivider)
        val tvLetter = itemView.findViewById<TextView>(R.id.tvLetter)

        companion object {
            fun newInstance(parent: ViewGroup, onItemClickListener: AutocompleteAdapterClickListener): SearchViewHolder {
                // attachToRoot is false because RecyclerView attaches item views itself.
                return SearchViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.autocomplete_component_item, parent, false), onItemClickListener)
            }
        }
    }
}
