/*
 * Pairs a trip type with its departure and return dates.
 */
package ua.renlalix.ap24v6.services.train.start

import java.util.Date

data class RouteHolder(val routeType: TripType, val departureDate: Date, val returnDate: Date)
