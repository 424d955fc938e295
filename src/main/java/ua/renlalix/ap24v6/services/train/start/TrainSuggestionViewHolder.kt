/*
 * Holds one train suggestion row. Its views are looked up once, in the constructor. item and
 * searchText stay unset until the delegate's bind fills them, and the adapter delegate reads the
 * views and context directly on each bind.
 */
package ua.renlalix.ap24v6.services.train.start

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dynamic.components.elements.autoComplete.AutocompleteAdapterClickListener
import ua.renlalix.ap24.R

class TrainSuggestionViewHolder(itemView: View, val clickListener: AutocompleteAdapterClickListener) : RecyclerView.ViewHolder(itemView) {

    /**
     * Reading either lateinit field before the first bind throws.
     */
    lateinit var item: SuggestionItem
    lateinit var searchText: String

    val titleView: TextView = itemView.findViewById(R.id.tvTitle)
    val subtitleView: TextView = itemView.findViewById(R.id.tvSubTitle)

    val clickableLayout: View = itemView.findViewById(R.id.layoutClickable)
    val dividerView: View = itemView.findViewById(R.id.vDivider)

    val iconView: ImageView = itemView.findViewById(R.id.ivIcon)

    /**
     * Cached from itemView for the resource and theme lookups made during binding.
     */
    val context: Context = itemView.context

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
