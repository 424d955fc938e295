/*
 * Gives the autocomplete component a single adapter delegate, a TrainSuggestionAdapterDelegate
 * wired to the passed click listener.
 */
package ua.renlalix.ap24v6.services.train.start

import dynamic.components.elements.autoComplete.AutocompleteAdapterClickListener
import dynamic.components.elements.autoComplete.DelegatesAdapterProvider

class TrainStartDelegatesProvider : DelegatesAdapterProvider {
    override fun provideDelegates(
        clickListener: AutocompleteAdapterClickListener
    ) = listOf(TrainSuggestionAdapterDelegate(clickListener))
}
