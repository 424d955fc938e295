/*
 * Holds a route search response of routes, stations and trains, and fills display fields on its
 * route variants and their train segments in place. prepareForUI first builds a station id to name
 * lookup. For each route it takes the first variant and sets its id, time parts, end city names
 * and dates. It then passes each segment to prepareTrainShortBean, which resolves names and times
 * from that lookup and the matching train entry. The variant's calculateMinCost runs only after
 * all its segments are prepared.
 */
package ua.renlalix.ap24v6.services.train.models

import androidx.collection.SparseArrayCompat
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale
import ua.renlalix.core.utils.orZero

data class TrainTicketsExtendedRouteSearchBean(
    @SerializedName("routes")
    val routes: List<RouteExtendedSearch>?,
    @SerializedName("stations")
    val stations: List<Station>?,
    @SerializedName("trains")
    val trains: List<TrainBean>?

) {
    /**
     * Looks up the train entry by trainHash. With no match, both station ids fall back to 0 and
     * the category is null, so those names resolve to empty unless some station was stored under
     * id 0.
     */
    private fun prepareTrainShortBean(train: TrainShortBean, stationNames: SparseArrayCompat<String>, trainBeans: List<TrainBean>){
        val trainBean = trainBeans.firstOrNull { it.trainHash == train.trainHash }
        val departureStationId = trainBean?.departureStationId.orZero()
        val arrivalStationId = trainBean?.arrivalStationId.orZero()
        train.departureStationName = stationNames[departureStationId] ?: ""
        train.arrivalStationName = stationNames[arrivalStationId] ?: ""
        train.passengerDepartureStationName = stationNames[train.passengerDepartureStationId.orZero()] ?: ""
        train.passengerArrivalStationName = stationNames[train.passengerArrivalStationId.orZero()] ?: ""
        train.calculateMinCost()
        train.categoryNameUI = TrainTicketsRouteSearchBean.getCategoryNameUI(trainBean?.category)
        train.category = trainBean?.category
        // A travelTime of 135 gives 2 hours and 15 minutes, and a null travelTime gives 0 and 0.
        train.travelTimeHours = train.travelTime.orZero() / 60
        train.travelTimeMinutes = train.travelTime.orZero() % 60

        // Expects a date and a time separated by a space: the first piece becomes the date text
        // and the second the time text.
        if (train.passengerDepartureDate?.isNotEmpty() ?: false) {
            val departureDate =
                train.passengerDepartureDate?.split(datesDelimiter) ?: emptyList()
            train.passengerDepartureDateUI = departureDate[0]
            train.passengerDepartureTimeUI = departureDate[1]
        }
        if (train.passengerArrivalDate?.isNotEmpty() ?: false) {
            val arrivalDate = train.passengerArrivalDate?.split(datesDelimiter) ?: emptyList()
            train.passengerArrivalDateUI = arrivalDate[0]
            train.passengerArrivalTimeUI = arrivalDate[1]
        }
    }

    fun prepareForUI() {
        // Parses the full departure and arrival texts of the first and last segments, and parse
        // throws ParseException when the text does not begin in this pattern.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val stationNamesMap = SparseArrayCompat<String>()
        stations.orEmpty().forEach { station ->
            stationNamesMap.put(station.stationId.orZero(), station.stationName ?: "")
        }
        val stationsHashMap = trains.orEmpty()
        // Only the first variant of each route is filled in.
        routes.orEmpty().forEach { route ->
            route.variants?.get(0)?.let { routeVariant ->
                routeVariant.variantId = route.searchId
                routeVariant.departureHour = routeVariant.travelTime.orZero() / 60
                routeVariant.departureMinute = routeVariant.travelTime.orZero() % 60
                routeVariant.arrivalHour = routeVariant.transferTime.orZero() / 60
                routeVariant.arrivalMinute = routeVariant.transferTime.orZero() % 60
                // Without segments, the variant keeps the fields set so far, and its minimum cost
                // is not calculated.
                val segments = routeVariant.segments ?: return@let
                val firstSegm = segments[0]
                val lastSegm = segments.last()
                routeVariant.fromCity = stationNamesMap[firstSegm.passengerDepartureStationId.orZero()] ?: ""
                routeVariant.toCity = stationNamesMap[lastSegm.passengerArrivalStationId.orZero()] ?: ""

                if (firstSegm.passengerDepartureDate?.isNotEmpty() == true) {
                    val departureDate =
                        firstSegm.passengerDepartureDate!!.split(datesDelimiter)
                    // The first space-separated piece is stored in trainType and the second in
                    // departureStation.
                    routeVariant.trainType = departureDate[0]
                    routeVariant.departureStation = departureDate[1]
                    routeVariant.departureDate = dateFormat.parse(firstSegm.passengerDepartureDate!!)
                }
                if (lastSegm.passengerArrivalDate?.isNotEmpty() == true) {
                    val arrivalDate =
                        lastSegm.passengerArrivalDate!!.split(datesDelimiter)
                    routeVariant.arrivalStation = arrivalDate[0]
                    routeVariant.trainNumber = arrivalDate[1]
                    routeVariant.arrivalDate = dateFormat.parse(lastSegm.passengerArrivalDate!!)
                }
                segments.forEach { train ->
                    prepareTrainShortBean(train, stationNamesMap, stationsHashMap)
                }
                // Runs last, after every segment has had its own calculateMinCost call.
                routeVariant.calculateMinCost()
            }
        }
    }

    companion object {
        private const val datesDelimiter = ' '
    }
}
