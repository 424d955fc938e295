/*
 * SortOrder screen state that carries an OtherDatesSearchItem and an optional message; the search
 * view model posts it for RAIL065 and RAIL016 errors.
 */
package ua.renlalix.ap24v6.services.train.search

import ua.renlalix.ap24v6.services.train.models.OtherDatesSearchItem
import ua.renlalix.core.network.errors.Message

class OtherDatesFound(
    val otherDatesItem: OtherDatesSearchItem,
    val message: Message?
) : SortOrder()
