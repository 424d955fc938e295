/*
 * Binds autocomplete rows whose group info carries a letter, using the shared SearchViewHolder.
 * isForViewType claims a position, onBindViewHolder casts the item and works out whether it is the
 * final row, and bind fills the title, shows the letter, wires the click and sets the divider.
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

/**
 * 첫 글자 머리표가 있는 자동완성 항목을 표시하는 어댑터 대리자입니다.
 */
internal class SearchLetterAdapterDelegate(
        clickListener: AutocompleteAdapterClickListener
) : SearchTextAdapterDelegate<List<AutocompleteComponentData>>(clickListener) {

    /**
     * Claims only letter data with a non-null letter; rows without one go to
     * SearchNoLetterAdapterDelegate.
     */
    override fun isForViewType(items: List<AutocompleteComponentData>, position: Int): Boolean =
        (items[position] as? AutocompleteComponentLetterData)?.groupLetterInfo?.letter != null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SearchSimpleAdapterDelegate.SearchViewHolder.newInstance(parent, clickListener)

    override fun onBindViewHolder(
            items: List<AutocompleteComponentData>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>
    ) {
        // Non-letter items are left unbound.
        val item = items[position] as? AutocompleteComponentLetterData ?: return

        bind(
                holder as SearchSimpleAdapterDelegate.SearchViewHolder,
                item,
                position == items.size - 1
        )
    }

    fun bind(holder: SearchSimpleAdapterDelegate.SearchViewHolder, itemArg: AutocompleteComponentLetterData,
             isLast: Boolean) {
        holder.item = itemArg

        // Title reads value then key, separated by a space, and is set together with the current
        // searchText.
        SearchTextAdapterDelegate.setSpannableText(holder.tvTitle, "${holder.item.value} ${holder.item.key}", searchText)
        holder.tvSubTitle.gone()
        holder.tvLetter.show()
        holder.tvLetter.text = itemArg.groupLetterInfo?.letter.toString().uppercase()
        holder.layoutClickable.setOnClickListener { onItemClick(holder, it) }
        // Divider appears only when the group asks for it and the row is not last: with three
        // items, position 2 never gets one.
        holder.vDivider.show(itemArg.groupLetterInfo?.isShowDivider.orFalse() && !isLast)
        holder.vDivider.setMargins(16.dpToPx)
    }

    companion object {

        @JvmStatic
        private fun onItemClick(holder: SearchSimpleAdapterDelegate.SearchViewHolder, view: View) {
            // Reports the item stored on the holder by the latest bind, so a recycled holder
            // reports its current item.
            holder.onItemClickListener.onAutocompleteItemClick(holder.item)
        }

    }

}
