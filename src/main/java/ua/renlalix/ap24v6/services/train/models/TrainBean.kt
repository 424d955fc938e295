/*
 * Holds one train result from a search response: Gson maps the JSON keys named in the annotations
 * onto the nullable constructor fields, and the mutable fields with defaults carry names, dates,
 * times and prices for display that other code can set. The class serves both as a search list
 * item and as a train trip. Setting the price loader flag also pushes it down to every car type,
 * and showPriceLoaderUI combines that flag with hasPrice. minCost stays at its constructor value
 * until calculateMinCost runs.
 */
package ua.renlalix.ap24v6.services.train.models

import com.google.android.gms.internal.mlkit_vision_text_common.I
import com.google.gson.annotations.SerializedName
import java.util.Date
import ua.renlalix.ap24v6.services.train.search.adapter.SearchItem
import ua.renlalix.ap24v6.services.train.search.adapter.SearchType

data class TrainBean(

        @SerializedName("hash")
        override val trainHash: String?,
        @SerializedName("number")
        override val trainNumber: String?,
        @SerializedName("isAbroad")
        val isAbroad: Boolean?,
        @SerializedName("travelTime")
        val travelTime: Int?,
        @SerializedName("passengerDepartureDate")
        override val passengerDepartureDate: String?,
        @SerializedName("passengerArrivalDate")
        val passengerArrivalDate: String?,
        @SerializedName("departureStationId")
        val departureStationId: Int?,
        @SerializedName("arrivalStationId")
        val arrivalStationId: Int?,
        @SerializedName("passengerDepartureStationId")
        val passengerDepartureStationId: Int?,
        @SerializedName(("passengerArrivalStationId"))
        override val passengerArrivalStationId: Int?,
        @SerializedName("isElectronic")
        override val isElectronic: Boolean?,
        @SerializedName("isRouteExists")
        val isRouteExists: Boolean?,
        @SerializedName("category")
        val category: IdWithNameBean?,
        @SerializedName("speed")
        val speed: IdWithNameBean?,
        @SerializedName("model")
        val model: IdWithNameBean?,
        @SerializedName("carTypes")
        override val carTypes: List<CarTypeBean>?,
        @SerializedName("class_")
        val classX: IdWithNameBean?,

        override var departureStationName: String = "",
        override var arrivalStationName: String = "",

        override var categoryNameUI: String? = null,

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

        override var minCost: Float = 0f

) : SearchItem, TrainTrip {

    override fun calculateMinCost() {
        // Overwrites minCost on each call from the car type list, so it is only current after a
        // call made once carTypes holds the data.
        minCost = carTypes.getMinCostFromCarTypes()
    }

    override var showPriceLoaderForZeroPrice: Boolean = false
        set(showPriceLoaderForZeroPrice) {
            // The field is stored first, so reading the flag back matches what the car types
            // receive.
            field = showPriceLoaderForZeroPrice
            // The safe call means a null carTypes list changes only this object's flag.
            carTypes?.forEach { it.showPriceLoaderForZeroPrice = showPriceLoaderForZeroPrice }
        }

    override val showPriceLoaderUI: Boolean
        get() {
            // With the flag true and no price, this gives true; once a price exists it gives false
            // whatever the flag holds.
            return !hasPrice() && showPriceLoaderForZeroPrice
        }

    override fun getType(): SearchType {
        // Every instance reports the same search type.
        return SearchType.SIMPLE_SEARCH
    }

    override fun hasPrice(): Boolean {
        // showPriceLoaderUI reads this result, so its answer decides whether the loader shows.
        return I.a(this)
    }


}
