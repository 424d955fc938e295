/*
 * Holds one train trip parsed by Gson from the JSON keys named on each field, plus mutable display
 * fields that are filled in after parsing. The parsed values are nullable because any key may be
 * absent. Price state comes from carTypes: calculateMinCost stores their minimum cost, and the
 * loader flag is pushed down to each car type.
 */
package ua.renlalix.ap24v6.services.train.models

import com.google.android.gms.internal.mlkit_vision_text_common.I
import com.google.gson.annotations.SerializedName

data class TrainShortBean(
    @SerializedName("order")
    val order: Int?,
    @SerializedName("trainHash")
    override val trainHash: String?,
    @SerializedName("passengerDepartureDate")
    override val passengerDepartureDate: String?,
    @SerializedName("passengerArrivalDate")
    val passengerArrivalDate: String?,
    @SerializedName("passengerDepartureStationId")
    val passengerDepartureStationId: Int?,
    @SerializedName("passengerArrivalStationId")
    override val passengerArrivalStationId: Int?,
    @SerializedName("trainNumber")
    override val trainNumber: String?,
    @SerializedName("travelTime")
    val travelTime: Int?,
    @SerializedName("isElectronic")
    override val isElectronic: Boolean?,
    @SerializedName("carTypes")
    override val carTypes: List<CarTypeBean>?
) : TrainTrip {

    override var minCost = 0f
    override var categoryNameUI: String? = null
    var category: IdWithNameBean? = null
    override var showPriceLoaderForZeroPrice: Boolean = false
        set(value) {
            field = value
            // Keeps every car type's loader flag in step with this trip; a null carTypes list is
            // skipped.
            carTypes.orEmpty().forEach { it.showPriceLoaderForZeroPrice = value }
        }

    override var travelTimeHours = 0
    override var travelTimeMinutes = 0

    override var departureStationName = ""
    override var arrivalStationName = ""

    override var passengerDepartureDateUI = ""
    override var passengerDepartureTimeUI = ""
    override var passengerArrivalDateUI = ""
    override var passengerArrivalTimeUI = ""

    override var passengerDepartureStationName = ""
    override var passengerArrivalStationName = ""

    /**
     * minCost stays 0 until this runs, so call it once carTypes is available.
     */
    override fun calculateMinCost() {
        minCost = carTypes.getMinCostFromCarTypes()
    }

    override fun hasPrice(): Boolean = I.a(this)

    /**
     * With no price and the flag on, this is true; once a price exists it is false whatever the
     * flag.
     */
    override val showPriceLoaderUI: Boolean
        get() = !hasPrice() && showPriceLoaderForZeroPrice
}
