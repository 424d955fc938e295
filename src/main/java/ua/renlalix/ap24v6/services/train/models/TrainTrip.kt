package ua.renlalix.ap24v6.services.train.models

import java.io.Serializable
import ua.renlalix.ap24v6.services.train.search.adapter.ZeroPriceLoaderSettings

/**
 * Serializable, so every implementing class's fields must be serializable too or writing a trip
 * fails.
 */
interface TrainTrip : ZeroPriceLoaderSettings, Serializable {
    val trainHash: String?
    val trainNumber: String?
    val departureStationName: String
    val arrivalStationName: String
    val categoryNameUI: String?
    val carTypes: List<CarTypeBean>?

    /**
     * Boxed types here and on passengerArrivalStationId can be null, unlike the primitive ones.
     */
    val isElectronic: Boolean?
    fun hasPrice(): Boolean
    fun calculateMinCost()
    var minCost: Float
    val passengerDepartureStationName: String
    val passengerDepartureDateUI: String
    val passengerDepartureTimeUI: String
    val passengerArrivalStationName: String
    val passengerArrivalDateUI: String
    val passengerArrivalTimeUI: String
    val showPriceLoaderUI: Boolean
    val travelTimeHours: Int
    val travelTimeMinutes: Int
    val passengerDepartureDate: String?
    val passengerArrivalStationId: Int?
}
