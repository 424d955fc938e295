package ua.renlalix.ap24v6.services.train.search

import dynamic.components.elements.autoComplete.AutocompleteComponentData
import java.io.Serializable
import ua.renlalix.ap24v6.services.train.search.adapter.SearchItem

/** A train (or route) of the search list opened for its details, with the searched stations. */
data class OpenTicketEvent(
    val train: SearchItem,
    val stationFrom: AutocompleteComponentData,
    val stationTo: AutocompleteComponentData,
) : Serializable
