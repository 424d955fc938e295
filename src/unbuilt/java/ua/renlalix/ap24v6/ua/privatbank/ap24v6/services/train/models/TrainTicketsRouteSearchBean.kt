/*
 * Fills display fields on each train in a route search result, changing the TrainBean objects in
 * place. Station ids are matched against the stations list to get names. Passenger dates in "date
 * time" form are split into separate date and time strings and also parsed into Date values. The
 * UI fields are set only once prepareForUI has run.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.archive.TrainIconArchive
import ua.renlalix.core.utils.DimensionUtils

data class TrainTicketsRouteSearchBean(
    @SerializedName("stations") val stations: List<StationBean>?,
    @SerializedName("trains") val trains: List<TrainBean>?
) {
    fun prepareForUI() {

        // The pattern matches the same string that is split at the space, so date[0] is the
        // yyyy-MM-dd part and date[1] is the HH:mm part.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val stationsMap = b.e.h_2<Int, String>()

        stations?.forEach {
            stationsMap.c(DimensionUtils.parseInt(it.id), it.name)
        }

        trains?.forEach {
            // An id with no matching station gives an empty name instead of null, and the same
            // holds for the three lines below.
            it.departureStationName = stationsMap.a(DimensionUtils.parseInt(it.departureStationId)) ?: ""
            it.arrivalStationName = stationsMap.a(DimensionUtils.parseInt(it.arrivalStationId)) ?: ""
            it.passengerDepartureStationName = stationsMap.a(DimensionUtils.parseInt(it.passengerDepartureStationId)) ?: ""
            it.passengerArrivalStationName = stationsMap.a(DimensionUtils.parseInt(it.passengerArrivalStationId)) ?: ""
            it.iconDrawable = TrainIconArchive.drawableFor(DimensionUtils.parseInt(it.category?.id))

            (it.passengerArrivalDate ?: "").apply {
                // A null or empty date leaves both the UI strings and the Date value unset.
                if (isNotEmpty()) {
                    val date = split(datesDelimiter)
                    it.passengerArrivalDateUI = date[0]
                    it.passengerArrivalTimeUI = date[1]
                    it.arrivalDate = sdf.parse(this)
                }
            }

            (it.passengerDepartureDate ?: "").apply {
                if (isNotEmpty()) {
                    val date = split(datesDelimiter)
                    it.passengerDepartureDateUI = date[0]
                    it.passengerDepartureTimeUI = date[1]
                    it.departureDate = sdf.parse(this)
                }
            }

            // travelTime is taken as minutes, so 135 gives 2 hours and 15 minutes.
            it.travelTimeHours = DimensionUtils.parseInt(it.travelTime) / 60
            it.travelTimeMinutes = DimensionUtils.parseInt(it.travelTime) % 60

            it.calculateMinCost()
        }
    }

    companion object {
        /**
         * This is the single space between the date and time parts.
         */
        private val datesDelimiter = ' '
    }
}
