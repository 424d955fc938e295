/*
 * Supplies the autocomplete list with one row delegate, built from the given click listener and
 * the key of the item currently selected in the fragment's year field.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto


import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import dynamic.components.elements.autoComplete.AutocompleteAdapterClickListener
import dynamic.components.elements.autoComplete.DelegatesAdapterProvider
import dynamic.components.elements.autoComplete.SearchCheckImageAdapterDelegate

class AutoDelegatesProvider(private val fragment: AdditionalAutoFragment): DelegatesAdapterProvider {

    override fun provideDelegates(
        clickListener: AutocompleteAdapterClickListener
    ): List<AdapterDelegate<List<AutocompleteComponentData>>> {
        // The key is read anew on each provideDelegates call, and orEmpty turns a missing
        // selection or a null key into an empty string, so the delegate always gets a non-null id.
        val id = fragment.binding.acYear.presenter.selectedItem?.key.orEmpty()

        return listOf(SearchCheckImageAdapterDelegate(clickListener, id))
    }

}
