/*
 * Builds the same one-item delegate list as TrainStartDelegatesProvider: a
 * TrainSuggestionAdapterDelegate bound to the given click listener.
 */
package ua.renlalix.ap24v6.services.train.start

import dynamic.components.elements.autoComplete.AutocompleteAdapterClickListener
import dynamic.components.elements.autoComplete.DelegatesAdapterProvider

class TrainStartDelegatesProviderAlt : DelegatesAdapterProvider {
    override fun provideDelegates(
        clickListener: AutocompleteAdapterClickListener
    ) = listOf(TrainSuggestionAdapterDelegate(clickListener))
}
