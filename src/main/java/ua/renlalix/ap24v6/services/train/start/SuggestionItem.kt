package ua.renlalix.ap24v6.services.train.start

import dynamic.components.elements.autoComplete.AutocompleteComponentData

/**
 * A station or route suggested in the station fields before the user types: popular routes
 * ("fromId|toId" keys), popular cities and the closest station.
 */
class SuggestionItem(
    key: String,
    value: String,
    val icon: SuggestionIcon?
) : AutocompleteComponentData(key, value, "")

/**
 * The icon before a suggestion ([leadingIconRes], 0 for none); [isPopular] marks the last item
 * of its group, which gets the divider under it.
 */
class SuggestionIcon(val leadingIconRes: Int, val isPopular: Boolean) : java.io.Serializable
