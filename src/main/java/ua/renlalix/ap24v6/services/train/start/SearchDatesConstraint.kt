/*
 * Holds the earliest and latest dates for one search window.
 */
package ua.renlalix.ap24v6.services.train.start

import java.util.Date

data class SearchDatesConstraint(
        val minSearchDate: Date,
        val maxSearchDate: Date
)
