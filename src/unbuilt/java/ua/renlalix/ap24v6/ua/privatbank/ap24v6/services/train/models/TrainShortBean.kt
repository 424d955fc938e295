/*
 * Holds one train search result read from JSON by Gson, with every parsed field nullable and fixed
 * at construction. It also carries mutable properties from PriceLoaderItem: category, icon,
 * minimum cost and display strings. These start as null, zero or empty and are never derived from
 * the parsed fields in this class. Setting the zero-price loader flag also passes it down to each
 * car type.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models

import com.google.gson.annotations.SerializedName

data class TrainShortBean(
    @SerializedName("order") val order: Int?,
    @SerializedName("trainHash") override val trainHash: String?,
    @SerializedName("passengerDepartureDate") override val passengerDepartureDate: String?,
    @SerializedName("passengerArrivalDate") override val passengerArrivalDate: String?,
    @SerializedName("passengerDepartureStationId") override val passengerDepartureStationId: Int?,
    @SerializedName("passengerArrivalStationId") override val passengerArrivalStationId: Int?,
    @SerializedName("trainNumber") override val trainNumber: String?,
    @SerializedName("travelTime") override val travelTime: Int?,
    @SerializedName("isElectronic") override val isElectronic: Boolean?,
    @SerializedName("carTypes") override val carTypes: List<CarTypeBean>?
) : PriceLoaderItem {
    override var category: IdWithNameBean? = null
    override var iconDrawable: Int? = null
    override var minCost: Float = 0f
    override var showPriceLoaderForZeroPrice = false
        set(value) {
            field = value
            // The flag is stored even when carTypes is null, in which case nothing is passed down.
            carTypes?.forEach { it.showPriceLoaderForZeroPrice = value }
        }

    // region ui
    override var travelTimeHours: Int = 0
    /**
     * These start at 0 and are not computed here from travelTime.
     */
    override var travelTimeMinutes: Int = 0
    override var departureStationName: String = ""
    override var arrivalStationName: String = ""
    override var passengerDepartureDateUI: String = ""
    override var passengerDepartureTimeUI: String = ""
    override var passengerArrivalDateUI: String = ""
    override var passengerArrivalTimeUI: String = ""
    override var passengerDepartureStationName: String = ""
    override var passengerArrivalStationName: String = ""
    // endregion ui
}
