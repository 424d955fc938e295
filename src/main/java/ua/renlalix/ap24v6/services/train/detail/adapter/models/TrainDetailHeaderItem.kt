package ua.renlalix.ap24v6.services.train.detail.adapter.models

/**
 * Header row of a train in the route detail: number and category, stations, free seats and the
 * lowest price.
 */
data class TrainDetailHeaderItem(
    val title: String,
    val subtitle: String?,
    val departureStation: String,
    val arrivalStation: String,
    val placesCount: Int?,
    val minCost: String?,
    val showQrButton: Boolean,
    val showPlacesAndCost: Boolean,
    val isPriceLoading: Boolean
) : RouteItem
