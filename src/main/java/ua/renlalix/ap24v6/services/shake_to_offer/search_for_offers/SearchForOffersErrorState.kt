/*
 * Holds the error view state that SearchForOffersFragment shows in its error view.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.search_for_offers

import ua.renlalix.p24core.widgets.ErrorViewState

data class SearchForOffersErrorState(val errorState: ErrorViewState) : SearchForOffersState() {
    override fun toString() = "Error(errorState=$errorState)"
}
