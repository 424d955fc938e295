/*
 * Carries the chosen date, stations, search range in days, price mode, purchase action and cards
 * for a search; it is Serializable.
 */
package ua.renlalix.ap24v6.services.train.start

import dynamic.components.elements.autoComplete.AutocompleteComponentData
import java.io.Serializable
import java.util.Date

data class OpenTicketsSearchParams(
    val date: Date,
    val stationFrom: AutocompleteComponentData,
    val stationTo: AutocompleteComponentData,
    val searchEndDays: Int,
    val trainPriceMode: String,
    val trainMode: PurchaseAction,
    val cards: List<*>
) : Serializable
