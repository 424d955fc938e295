/*
 * Handles letter-list rows whose group info has no letter, mirroring SearchLetterAdapterDelegate:
 * same SearchViewHolder, same cast-then-bind path and the same title, click and divider steps, but
 * the letter view is hidden instead of shown.
 */
package dynamic.components.elements.autoComplete.letter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dynamic.components.elements.autoComplete.AutocompleteAdapterClickListener
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import dynamic.components.elements.autoComplete.SearchSimpleAdapterDelegate
import dynamic.components.elements.autoComplete.SearchTextAdapterDelegate
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.orFalse
import ua.renlalix.core.utils.setMargins
import ua.renlalix.core.utils.show

internal class SearchNoLetterAdapterDelegate(
    clickListener: AutocompleteAdapterClickListener
) : SearchTextAdapterDelegate<List<AutocompleteComponentData>>(clickListener) {

    override fun isForViewType(items: List<AutocompleteComponentData>, position: Int): Boolean {
        val data = items[position]
        // A missing groupLetterInfo also counts as no letter, so together with the lettered
        // delegate's check each AutocompleteComponentLetterData matches exactly one of the two
        // delegates.
        return data is AutocompleteComponentLetterData && data.groupLetterInfo?.letter == null
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            SearchSimpleAdapterDelegate.SearchViewHolder.newInstance(parent, clickListener)

    override fun onBindViewHolder(
        items: List<AutocompleteComponentData>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as? AutocompleteComponentLetterData ?: return

        // isLast is true only for the final position, which suppresses the divider below it.
        bind(
            holder as SearchSimpleAdapterDelegate.SearchViewHolder,
            item,
            position == items.size - 1
        )
    }

    fun bind(holder: SearchSimpleAdapterDelegate.SearchViewHolder, itemArg: AutocompleteComponentLetterData,
             isLast: Boolean) {
        holder.item = itemArg

        SearchTextAdapterDelegate.setSpannableText(holder.tvTitle, "${holder.item.value} ${holder.item.key}", searchText)
        holder.tvSubTitle.gone()
        // INVISIBLE rather than gone keeps the letter view's space, so titles stay aligned with
        // rows that show a letter.
        holder.tvLetter.visibility = View.INVISIBLE
        holder.layoutClickable.setOnClickListener { onItemClick(holder, it) }
        holder.vDivider.show(itemArg.groupLetterInfo?.isShowDivider.orFalse() && !isLast)
        holder.vDivider.setMargins(16.dpToPx)
    }

    companion object {

        @JvmStatic
        private fun onItemClick(holder: SearchSimpleAdapterDelegate.SearchViewHolder, view: View) {
            // Passes the holder's current item, the one bind stored last.
            holder.onItemClickListener.onAutocompleteItemClick(holder.item)
        }

    }

}
