/*
 * The list the search screen shows, plus the pricesAnimationEnabled flag for that update.
 */
package ua.renlalix.ap24v6.services.train.search

import ua.renlalix.ap24v6.services.train.search.adapter.SearchItem

data class TicketsData(
    val list: List<SearchItem>,
    val pricesAnimationEnabled: Boolean
)
