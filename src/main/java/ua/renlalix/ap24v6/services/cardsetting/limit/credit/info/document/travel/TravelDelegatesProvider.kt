/*
 * Supplies the autocomplete list with one row delegate. It is built from the click listener and
 * the key of the item currently selected in the fragment's acCount field, or an empty string when
 * nothing is selected.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.travel

import dynamic.components.elements.autoComplete.AutocompleteAdapterClickListener
import dynamic.components.elements.autoComplete.DelegatesAdapterProvider
import dynamic.components.elements.autoComplete.SearchCheckImageAdapterDelegate

class TravelDelegatesProvider(
    private val fragment: AdditionalTravelFragment
) : DelegatesAdapterProvider {
    override fun provideDelegates(clickListener: AutocompleteAdapterClickListener)  =
        listOf(
            SearchCheckImageAdapterDelegate(clickListener, fragment.binding.acCount.presenter.selectedItem?.key.orEmpty())
        )
}
