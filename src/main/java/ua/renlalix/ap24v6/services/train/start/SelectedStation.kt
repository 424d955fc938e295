/*
 * Wraps a chosen station with a flag for text-only display.
 */
package ua.renlalix.ap24v6.services.train.start

import dynamic.components.elements.autoComplete.AutocompleteComponentData

data class SelectedStation(val station: AutocompleteComponentData, val showAsTextOnly: Boolean)
