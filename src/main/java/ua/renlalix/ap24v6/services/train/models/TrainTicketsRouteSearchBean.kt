/*
 * Gson fills the station and train lists, then prepareForUI enriches each train for display.
 * Station ids become names through a sparse id-to-name map, and date-time strings are split and
 * parsed. Travel minutes become hours and minutes, and each train's calculateMinCost runs last.
 */
package ua.renlalix.ap24v6.services.train.models

import androidx.collection.SparseArrayCompat
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import ua.renlalix.core.utils.orZero

data class TrainTicketsRouteSearchBean(
        @SerializedName("stations")
        val stations: List<Station>?,

        @SerializedName("trains")
        val trains: List<TrainBean>?) {

    @Throws(ParseException::class)
    fun prepareForUI() {
        // The pattern uses the device locale; a date string whose start does not match it throws
        // ParseException out of this method, leaving later trains unprocessed.
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val mapStationIdStationName = SparseArrayCompat<String>(0)
        for (it in stations ?: emptyList()) {
            val key = (it.stationId).orZero()
            val value = it.stationName ?: ""
            // A duplicate station id overwrites the earlier name.
            mapStationIdStationName.put(key, value)
        }
        for (it in trains ?: emptyList()) {
            // Ids missing from the map leave the name empty rather than null.
            it.departureStationName = mapStationIdStationName.get(
                    (it.departureStationId).orZero()) ?: ""
            it.arrivalStationName = mapStationIdStationName.get(
                    (it.arrivalStationId).orZero()) ?: ""
            it.passengerDepartureStationName = mapStationIdStationName.get(
                    (it.passengerDepartureStationId).orZero()) ?: ""
            it.passengerArrivalStationName = mapStationIdStationName.get(
                    (it.passengerArrivalStationId).orZero()) ?: ""
            it.categoryNameUI = getCategoryNameUI(it.category)

            (it.passengerArrivalDate ?: "").also { date ->
                if (date.isNotEmpty()) {
                    // Expects a date part and a time part around the space; a non-empty value
                    // without a space makes strings[1] throw.
                    val strings = date.split(datesDelimiter)
                    it.passengerArrivalDateUI = strings[0]
                    it.passengerArrivalTimeUI = strings[1]
                    it.arrivalDate = df.parse(date)
                }
            }

            (it.passengerDepartureDate ?: "").also { date ->
                if (date.isNotEmpty()) {
                    val strings = date.split(datesDelimiter)
                    it.passengerDepartureDateUI = strings[0]
                    it.passengerDepartureTimeUI = strings[1]
                    it.departureDate = df.parse(date)
                }
            }

            // Example: 135 minutes gives 2 hours and 15 minutes.
            it.travelTimeHours = (it.travelTime).orZero() / 60
            it.travelTimeMinutes = (it.travelTime).orZero() % 60

            it.calculateMinCost()
        }
    }

    companion object {

        private val datesDelimiter = ' '

        /**
         * Returns the name with each plus sign preceded by a space, so "A+B" becomes "A +B". This
         * applies to category id 12, or to id 13 with a non-empty name. Otherwise it returns null,
         * as it also does for id 12 with no name.
         */
        fun getCategoryNameUI(category: IdWithNameBean?): String? {
            return if ((category != null && category.id != null && category.id == 12)
                    || (category?.id != null && category.id == 13 && (category.name?.isNotEmpty() == true)))
                category.name?.replace("+", " +")
            else null
        }
    }

}
