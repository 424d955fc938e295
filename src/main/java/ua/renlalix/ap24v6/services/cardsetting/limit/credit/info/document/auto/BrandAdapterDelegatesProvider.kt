/*
 * Supplies the brand autocomplete with one list-row delegate. That delegate marks as checked the
 * row whose key matches the brand currently selected in the fragment's acBrands field.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto

import dynamic.components.elements.autoComplete.AutocompleteAdapterClickListener
import dynamic.components.elements.autoComplete.DelegatesAdapterProvider
import dynamic.components.elements.autoComplete.SearchCheckImageAdapterDelegate

class BrandAdapterDelegatesProvider(
    private val fragment: AdditionalAutoFragment
) : DelegatesAdapterProvider {

    /**
     * The selected key is read when delegates are requested, not when the provider is built, so
     * only delegates provided after a selection change reflect it.
     */
    override fun provideDelegates(clickListener: AutocompleteAdapterClickListener) =
        listOf(
            SearchCheckImageAdapterDelegate(
                clickListener,
                fragment.binding.acBrands.presenter.selectedItem?.key.orEmpty()
            )
        )
}
