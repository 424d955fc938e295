/*
 * Gives the autocomplete list a single SearchCheckImageAdapterDelegate, passing it the click
 * listener and the key of the item currently selected in the view's presenter. When nothing is
 * selected, it passes an empty string instead. The key is read each time delegates are provided.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo

import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl
import dynamic.components.elements.autoComplete.AutocompleteAdapterClickListener
import dynamic.components.elements.autoComplete.DelegatesAdapterProvider
import dynamic.components.elements.autoComplete.SearchCheckImageAdapterDelegate

class AutocompleteDelegatesProvider(
    private val view: AutoCompleteComponentViewImpl
) : DelegatesAdapterProvider {
    override fun provideDelegates(clickListener: AutocompleteAdapterClickListener): List<SearchCheckImageAdapterDelegate> {
        return listOf(SearchCheckImageAdapterDelegate(clickListener, view.getPresenter().selectedItem?.key.orEmpty()))
    }
}
