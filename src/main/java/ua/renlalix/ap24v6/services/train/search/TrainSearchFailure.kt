/*
 * Failed-search screen state: the SearchErrorType and an optional message to show.
 */
package ua.renlalix.ap24v6.services.train.search

import ua.renlalix.core.network.errors.Message

class TrainSearchFailure(
    val reason: SearchErrorType,
    val message: Message?
) : SortOrder()
