/*
 * Supplies an autocomplete component's adapter with a single SearchCheckImageAdapterDelegate and
 * hands it the key of the item currently selected in the view's presenter. The selection is read
 * once per provideDelegates call, so delegates built earlier keep the key that was current then.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info


import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl
import dynamic.components.elements.autoComplete.AutocompleteAdapterClickListener
import dynamic.components.elements.autoComplete.DelegatesAdapterProvider
import dynamic.components.elements.autoComplete.SearchCheckImageAdapterDelegate

class SearchCheckDelegatesProvider : DelegatesAdapterProvider {

    val view: AutoCompleteComponentViewImpl

    constructor(view: AutoCompleteComponentViewImpl) {
        this.view = view
    }

    override fun provideDelegates(clickListener: AutocompleteAdapterClickListener): List<AdapterDelegate<List<AutocompleteComponentData>>> {
        val selectedItem = view.presenter.selectedItem
        // A missing selection or a null key becomes an empty string, so the delegate never
        // receives null.
        return listOf(SearchCheckImageAdapterDelegate(clickListener, selectedItem?.key.orEmpty()))
    }
}
