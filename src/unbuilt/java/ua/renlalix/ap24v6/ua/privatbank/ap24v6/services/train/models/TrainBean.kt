/*
 * Holds one train from a search response and later the values the search list shows for it. The
 * nullable fields annotated with SerializedName take their values from the JSON keys named there.
 * The unannotated vars keep display values such as station names, split date and time strings,
 * travel hours and minutes, and the minimum cost, which other code sets after parsing.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models

import com.google.gson.annotations.SerializedName
import java.util.Date
import ua.renlalix.ap24v6.services.train.search.items.TrainSearchUIItem

/**
 * Every parsed field is nullable, so readers must handle a missing key. The JSON key "class_"
 * lands in classX.
 */
data class TrainBean(
    @SerializedName("hash") override val trainHash: String?,
    @SerializedName("number") override val trainNumber: String?,
    @SerializedName("isAbroad") val isAbroad: Boolean?,
    @SerializedName("travelTime") val travelTime: Int?,
    @SerializedName("passengerDepartureDate") override val passengerDepartureDate: String?,
    @SerializedName("passengerArrivalDate") val passengerArrivalDate: String?,
    @SerializedName("departureStationId") val departureStationId: Int?,
    @SerializedName("arrivalStationId") val arrivalStationId: Int?,
    @SerializedName("passengerDepartureStationId") val passengerDepartureStationId: Int?,
    @SerializedName("passengerArrivalStationId") override val passengerArrivalStationId: Int?,
    @SerializedName("isElectronic") override val isElectronic: Boolean?,
    @SerializedName("isRouteExists") val isRouteExists: Boolean?,
    @SerializedName("category") override val category: IdWithNameBean?,
    @SerializedName("speed") val speed: IdWithNameBean?,
    @SerializedName("model") val model: IdWithNameBean?,
    @SerializedName("carTypes") override val carTypes: List<CarTypeBean>?,
    @SerializedName("class_") val classX: IdWithNameBean?,
    override var departureStationName: String = "",
    override var arrivalStationName: String = "",
    override var iconDrawable: Int? = null,
    override var passengerDepartureStationName: String = "",
    override var passengerArrivalStationName: String = "",
    override var passengerDepartureDateUI: String = "",
    override var passengerDepartureTimeUI: String = "",
    override var passengerArrivalDateUI: String = "",
    override var passengerArrivalTimeUI: String = "",
    override var travelTimeHours: Int = 0,
    override var travelTimeMinutes: Int = 0,
    var arrivalDate: Date = Date(),
    var departureDate: Date = Date(),
    override var minCost: Float = 0.0f
) : TrainSearchUIItem, PriceLoaderItem {
    // Propagated to every car type of this train
    override var showPriceLoaderForZeroPrice: Boolean = false
        set(value) {
            // The flag is stored before it is pushed down, so this train and its car types end up
            // with the same value.
            field = value
            // When carTypes is null, only this train's own flag changes.
            carTypes?.forEach {
                it.showPriceLoaderForZeroPrice = value
            }
        }

    // The getter is evaluated on each read and has no backing field, so every TrainBean reports
    // SIMPLE_SEARCH.
    override val type: TrainSearchUIItem.SearchType
        get() = TrainSearchUIItem.SearchType.SIMPLE_SEARCH
}
