package ua.renlalix.ap24v6.services.train.search

import dynamic.components.elements.autoComplete.AutocompleteComponentData
import java.io.Serializable
import java.util.Date
import ua.renlalix.ap24v6.services.train.search.adapter.SearchItem

/**
 * Serializable so it can travel in a Bundle; every field, including the cards, must serialize too.
 */
data class OpenTicketDetailsData(
    val date: Date,
    val stationFrom: AutocompleteComponentData,
    val stationTo: AutocompleteComponentData,
    val trainSearchUIItem: SearchItem,
    val cards: List<Any>
) : Serializable
