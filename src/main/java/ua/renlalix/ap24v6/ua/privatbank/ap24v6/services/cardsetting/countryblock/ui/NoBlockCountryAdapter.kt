package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.countryblock.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24v6.services.cardsetting.countryblock.ui.countryviewitem.NoBlockCountryView
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.countryblock.model.CountryItem

/**
 * The trips of the no-block request, one row each, starting with one empty trip. The last row
 * offers to add a trip (the added-item listener is told), and every row can be deleted while more
 * than one is left.
 */
class NoBlockCountryAdapter : RecyclerView.Adapter<NoBlockCountryAdapter.ViewHolderCounty>() {

    val list = arrayListOf(CountryItem())

    private var onItemAdded: (() -> Unit)? = null

    fun setOnItemAddedListener(listener: () -> Unit) {
        onItemAdded = listener
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderCounty =
        ViewHolderCounty(NoBlockCountryView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: ViewHolderCounty, position: Int) {
        holder.view.noBlockCountry = list[position]
        holder.view.setAddCountryVisible(position == list.lastIndex)
        holder.view.setDeleteVisible(list.size > 1)
        holder.view.setOnClickListenerAddCountry {
            holder.view.hideKeyboard()
            list.add(CountryItem())
            notifyDataSetChanged()
            onItemAdded?.invoke()
        }
        holder.view.setOnClickListenerDelete {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION && list.size > 1) {
                list.removeAt(index)
                notifyDataSetChanged()
            }
        }
    }

    class ViewHolderCounty(val view: NoBlockCountryView) : RecyclerView.ViewHolder(view)
}
