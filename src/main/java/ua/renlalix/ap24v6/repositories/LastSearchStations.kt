/*
 * Holds the from and to stations of a search, and either may be null.
 */
package ua.renlalix.ap24v6.repositories

import dynamic.components.elements.autoComplete.AutocompleteComponentData

data class LastSearchStations(var from: AutocompleteComponentData? = null, var to: AutocompleteComponentData? = null)
