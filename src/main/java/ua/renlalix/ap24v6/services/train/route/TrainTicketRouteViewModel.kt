/*
 * Builds the flat list of route rows for one search result and publishes it once, at construction,
 * through ticketDetailsData, along with a one-shot scroll target. A direct train (TrainBean) is
 * drawn from routesListFirst alone. A trip with a change (RouteVariant) draws its first segment
 * from routesListFirst and its last segment from routesListSecond, with a CHANGE summary row
 * between them and a TOTAL row at the end. Departure and arrival stations become StationPointItem
 * rows and other stops become TextPointItem rows. Any other search item gives an empty list.
 */
package ua.renlalix.ap24v6.services.train.route

import androidx.lifecycle.MutableLiveData
import androidx.media3.common.util.t
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.train.base.TrainTicketBaseViewModel
import ua.renlalix.ap24v6.services.train.detail.adapter.models.RouteItem
import ua.renlalix.ap24v6.services.train.detail.adapter.models.RouteLayout
import ua.renlalix.ap24v6.services.train.detail.adapter.models.StationPointItem
import ua.renlalix.ap24v6.services.train.detail.adapter.models.StationRange
import ua.renlalix.ap24v6.services.train.detail.adapter.models.SegmentType
import ua.renlalix.ap24v6.services.train.detail.adapter.models.WagonItem
import ua.renlalix.ap24v6.services.train.detail.adapter.models.SummaryKind
import ua.renlalix.ap24v6.services.train.detail.adapter.models.TextPointItem
import ua.renlalix.ap24v6.services.train.models.RouteBean
import ua.renlalix.ap24v6.services.train.models.TrainBean
import ua.renlalix.ap24v6.services.train.models.TrainShortBean
import ua.renlalix.ap24v6.services.train.models.RouteVariant
import ua.renlalix.ap24v6.services.train.models.TrainTrip
import ua.renlalix.ap24v6.services.train.search.adapter.SearchItem
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.toInOrZero

class TrainTicketRouteViewModel(
    trainTicketSearchUIItem: SearchItem,
    private val routesListFirst: List<RouteBean>,
    private val routesListSecond: List<RouteBean>? = null
) : TrainTicketBaseViewModel() {

    val ticketDetailsData = MutableLiveData<List<RouteItem>>()
    val scrollToItemData = SingleLiveData<Int>()

    init {
        val itemsList = buildTicketDetails(trainTicketSearchUIItem)

        // The scroll target is the first station point, which comes after the stops listed before
        // departure; a value is posted only when that index is not 0.
        val index = itemsList.indexOfFirst { it is StationPointItem }
        if (index != 0) {
            scrollToItemData.value = index
        }

        ticketDetailsData.value = itemsList
    }

    private fun buildTicketDetails(searchUIItem: SearchItem): MutableList<RouteItem> {
        val list = mutableListOf<RouteItem>()
        // On route A, B, C, D, E, boarding at B and leaving at D gives: A OUT_OF_RANGE, B a
        // START_SIMPLE point, C IN_RANGE, D an END_WITH_CONTINUATION point because E follows, and
        // E LAST.
        if (searchUIItem is TrainBean) {
            // These flags mark the departure and arrival stations as the walk passes them, so only
            // the stops between the two are IN_RANGE.
            var rangeInserted = false
            var rangeEnded = false
            routesListFirst.forEachIndexed { index, route ->
                val stationId = route.id.toInOrZero()
                val departureStationId = searchUIItem.passengerDepartureStationId
                val arrivalStationId = searchUIItem.passengerArrivalStationId

                when (stationId) {
                    departureStationId -> {
                        list.add(createDepartureStationItem(index, searchUIItem, routesListFirst, SegmentType.START_SIMPLE))
                        rangeInserted = true
                    }

                    arrivalStationId -> {
                        // END_SIMPLE is used only when the arrival is the last entry of
                        // routesListFirst. Otherwise END_WITH_CONTINUATION is used, and later
                        // stops still follow as OUT_OF_RANGE rows.
                        list.add(
                            createArrivalStationItem(
                                searchUIItem,
                                if (index == routesListFirst.size - 1) SegmentType.END_SIMPLE else SegmentType.END_WITH_CONTINUATION
                            )
                        )
                        rangeEnded = true
                    }

                    else -> list.add(
                        createIntermediateStation(
                            index,
                            route,
                            routesListFirst,
                            rangeInserted && !rangeEnded
                        )
                    )
                }
            }
        } else if (searchUIItem is RouteVariant) {
            val firstTrain: TrainShortBean? = searchUIItem.segments?.firstOrNull()
            val lastTrain: TrainShortBean? = searchUIItem.segments?.lastOrNull()

            // With no segments, firstTrain and lastTrain are both null and neither leg is drawn,
            // but both summary rows are still added.
            if (firstTrain != null) {
                var rangeInserted = false
                // The first leg ends at the change station, so stations after it are skipped
                run firstLeg@{
                    routesListFirst.forEachIndexed { index, route ->
                        val stationId = route.id.toInOrZero()
                        when (stationId) {
                            firstTrain.passengerDepartureStationId -> {
                                list.add(createDepartureStationItem(index, firstTrain, routesListFirst, SegmentType.START_SIMPLE))
                                rangeInserted = true
                            }

                            // return@firstLeg leaves the run block and so ends the forEachIndexed
                            // walk; the change station itself is drawn as END_CHANGE.
                            firstTrain.passengerArrivalStationId -> {
                                list.add(createArrivalStationItem(firstTrain, SegmentType.END_CHANGE))
                                return@firstLeg
                            }

                            else -> list.add(
                                createIntermediateStation(
                                    index,
                                    route,
                                    routesListFirst,
                                    rangeInserted
                                )
                            )
                        }
                    }
                }
            }

            // The CHANGE row takes the variant's arrivalHour and arrivalMinute and is added even
            // when the first leg was not drawn.
            list.add(
                WagonItem(
                    searchUIItem.arrivalHour,
                    searchUIItem.arrivalMinute,
                    SummaryKind.CHANGE
                )
            )

            // The second leg needs both a segment and a second route list. Stops before its
            // departure are not listed, because the else branch adds a row only after
            // rangeInserted2 is set.
            if (lastTrain != null && routesListSecond != null) {
                var rangeInserted2 = false
                var rangeEnded = false
                routesListSecond.forEachIndexed { index, route ->
                    val stationId = route.id.toInOrZero()
                    val departureStationId = lastTrain.passengerDepartureStationId
                    val arrivalStationId = lastTrain.passengerArrivalStationId

                    when (stationId) {
                        departureStationId -> {
                            // This departure point uses START_CHANGE. The arrival follows the same
                            // last-station rule as a direct train.
                            list.add(
                                createDepartureStationItem(
                                    index,
                                    lastTrain,
                                    routesListSecond,
                                    SegmentType.START_CHANGE
                                )
                            )
                            rangeInserted2 = true
                        }

                        arrivalStationId -> {
                            list.add(
                                createArrivalStationItem(
                                    lastTrain,
                                    if (index == routesListSecond.size - 1) SegmentType.END_SIMPLE else SegmentType.END_WITH_CONTINUATION
                                )
                            )
                            rangeEnded = true
                        }

                        else -> if (rangeInserted2) list.add(
                            createIntermediateStation(
                                index,
                                route,
                                routesListSecond,
                                rangeInserted2 && !rangeEnded
                            )
                        )
                    }
                }
            }

            // The closing TOTAL row takes the variant's departureHour and departureMinute and is
            // added whether or not the second leg was drawn.
            list.add(
                WagonItem(
                    searchUIItem.departureHour,
                    searchUIItem.departureMinute,
                    SummaryKind.TOTAL
                )
            )
        }

        return list
    }

    private fun createArrivalStationItem(
        searchItem: TrainTrip,
        type: SegmentType
    ): StationPointItem = StationPointItem(
        searchItem.passengerArrivalDateUI,
        R.string.train_date_arrival_with_value,
        searchItem.passengerArrivalTimeUI,
        searchItem.passengerArrivalStationName,
        null,
        type
    )

    private fun createDepartureStationItem(
        index: Int,
        searchItem: TrainTrip,
        list: List<RouteBean>,
        type: SegmentType
    ): StationPointItem {
        // endIndex is the arrival station's position, so subList(index, endIndex) holds the
        // departure plus the stops before arrival, and disSize counts those stops. Boarding at 1
        // with arrival at 4 gives a sublist of 3 and a disSize of 2. subList needs endIndex at or
        // after index, so the arrival must come after the departure in list.
        val endIndex = list.indexOfFirst {
            val stationId = it.id.toInOrZero()
            stationId == searchItem.passengerArrivalStationId
        }
        val disSize = list.subList(index, endIndex).size - 1
        // A direct hop (disSize 0) passes null and RouteLayout.SIMPLE; otherwise it passes the
        // stop count and RouteLayout.WITH_STOPS, along with the trip's travel hours and minutes.
        val transitTime = t(
            searchItem.travelTimeHours,
            searchItem.travelTimeMinutes,
            if (disSize != 0) disSize else null,
            if (disSize != 0) RouteLayout.WITH_STOPS else RouteLayout.SIMPLE
        )

        return StationPointItem(
            searchItem.passengerDepartureDateUI,
            R.string.train_date_departure_with_value,
            searchItem.passengerDepartureTimeUI,
            searchItem.passengerDepartureStationName,
            transitTime,
            type
        )
    }

    private fun createIntermediateStation(
        index: Int,
        route: RouteBean,
        list: List<RouteBean>,
        inRange: Boolean
    ): TextPointItem {
        // The time is the text after the first space of each date string, so "<date> 14:30" gives
        // 14:30. Both strings must contain a space, since a null date becomes an empty string
        // whose split has no element 1.
        val arrival = (route.arrivalDate ?: "").split(' ')[1]
        val departure = (route.departureDate ?: "").split(' ')[1]
        // The list's first stop shows only its departure time and the last only its arrival time;
        // other stops show arrival/departure before the name.
        val descriptionText = when (index) {
            0 -> "$departure ${route.name.orEmpty()}"
            list.size - 1 -> "$arrival ${route.name.orEmpty()}"
            else -> "$arrival/$departure ${route.name.orEmpty()}"
        }
        // The list's last stop is always LAST, even inside the passenger's range.
        val range = if (index == list.size - 1) {
            StationRange.LAST
        } else if (inRange) {
            StationRange.IN_RANGE
        } else {
            StationRange.OUT_OF_RANGE
        }
        return TextPointItem(descriptionText, range)
    }
}
