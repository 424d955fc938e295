/*
 * Wraps a TrainChangesState as a SearchItem whose type is always BUTTON_SEARCH_WITH_CHANGES.
 */
package ua.renlalix.ap24v6.services.train.models

import ua.renlalix.ap24v6.services.train.search.adapter.SearchItem
import ua.renlalix.ap24v6.services.train.search.adapter.SearchType

class ButtonSearchWithChanges(
    val state: TrainChangesState
) : SearchItem {

    override fun getType() = SearchType.BUTTON_SEARCH_WITH_CHANGES
}
