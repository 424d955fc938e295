/*
 * Draws each row as the simple search delegate it extends, then sets the check icon's visibility
 * from whether that row's item key equals the key passed to the constructor.
 */
package dynamic.components.elements.autoComplete

import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.core.utils.show

class SearchCheckImageAdapterDelegate(clickListener: AutocompleteAdapterClickListener, val key: String)
    : SearchSimpleAdapterDelegate(clickListener) {
    override fun onBindViewHolder(items: List<AutocompleteComponentData>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        super.onBindViewHolder(items, position, holder, payloads)
        val item = items[position]
        if (holder is SearchSimpleAdapterDelegate.SearchViewHolder) {
            holder.ivCheck.show(key == item.key)
        }
    }
}
