/*
 * Carries a chosen search item, its first route list, an optional second route list and a date. It
 * is Serializable so the observer can pass it as navigation data.
 */
package ua.renlalix.ap24v6.services.train.detail

import java.io.Serializable
import ua.renlalix.ap24v6.services.train.search.adapter.SearchItem
import ua.renlalix.ap24v6.services.train.models.TrainRoute

data class OpenRouteData(
    val trainTicketSearchUIItem: SearchItem,
    val firstRoutesList: List<@JvmSuppressWildcards TrainRoute>,
    val secondRoutesList: List<@JvmSuppressWildcards TrainRoute>?,
    val date: String
) : Serializable
