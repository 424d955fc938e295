/*
 * Binds questionId rows 1, 2, 4, 6, 7, 13, 14 and 15 as autocomplete pickers. Each bind reloads
 * the choices from the item, preselects the choice whose value equals the saved answer, and then
 * routes later selections into that item's answer. The presenter belongs to the recycled view, so
 * its listener has to be replaced on every bind.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.detail.delegates.EmptyViewHolder
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoItem

class CreditInfoAutocompleteDelegate : AdapterDelegate<Any>() {

    override fun isForViewType(items: Any, position: Int): Boolean {
        val item = (items as List<Any>)[position]
        return (item as AdditionalInfoItem).questionId in listOf("1", "2", "4", "6", "7", "13", "14", "15")
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.additional_info_autocomplete_item, parent, false)
        return EmptyViewHolder(view)
    }

    override fun onBindViewHolder(
        items: Any,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        items as List<AdditionalInfoItem>
        val acAdditionalInfo = holder.itemView.findViewById<AutoCompleteComponentViewImpl>(R.id.acAdditionalInfo)
        val presenter = acAdditionalInfo.getPresenter() as AutoCompleteComponentPresenterImpl
        val model = items[position]

        acAdditionalInfo.setStateLabel(model.question)

        presenter.apply {
            // Fill the list on every bind and preselect the item matching the saved answer
            setOnValueChangeListener { _ -> }
            getComponentModel().setDefaultList(model.toAutocompleteItems())
            selectItem(model.toAutocompleteItems().find { it.getValue() == model.answer })
            // Attached last, so only the user's later choices change the answer. The model is
            // captured by reference, so the change lands in the adapter's list.
            setOnValueChangeListener { data ->
                model.answer = data
            }
        }
        // A new search provider is built on each bind, for this view.
        acAdditionalInfo.setDelegatesAdapterProvider(SearchCheckDelegatesProvider(acAdditionalInfo))
    }
}
