/*
 * Holds departure and return date limits; either may be null.
 */
package ua.renlalix.ap24v6.services.train.start

data class SearchConstraintsHolder(
        val departureDatesConstraint: SearchDatesConstraint?,
        val returnDatesConstraint: SearchDatesConstraint?
)
