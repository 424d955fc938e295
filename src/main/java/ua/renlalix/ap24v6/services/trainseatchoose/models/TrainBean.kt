/*
 * Describes one train as parsed from JSON: its number, hash, dates, station ids, flags, nested
 * id-and-name descriptors and available car types. It is Serializable, so its nested station type
 * is declared Serializable too.
 */
package ua.renlalix.ap24v6.services.trainseatchoose.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ua.renlalix.ap24v6.services.train.models.IdWithNameBean

/**
 * The Kotlin names trainHash, trainNumber and classX differ from their JSON keys "hash", "number"
 * and "class_". isAbroad is the only mutable field.
 */
class TrainBean(
    @SerializedName("hash")
    val trainHash: String?,
    @SerializedName("number")
    val trainNumber: String?,
    @SerializedName("isAbroad")
    var isAbroad: Boolean?,
    @SerializedName("travelTime")
    val travelTime: Int?,
    @SerializedName("passengerDepartureDate")
    val passengerDepartureDate: String?,
    @SerializedName("passengerArrivalDate")
    val passengerArrivalDate: String?,
    @SerializedName("departureStationId")
    val departureStationId: Int?,
    @SerializedName("arrivalStationId")
    val arrivalStationId: Int?,
    @SerializedName("passengerDepartureStationId")
    val passengerDepartureStationId: Int?,
    @SerializedName("passengerArrivalStationId")
    val passengerArrivalStationId: Int?,
    @SerializedName("isElectronic")
    val isElectronic: Boolean?,
    @SerializedName("isRouteExists")
    val isRouteExists: Boolean?,
    @SerializedName("category")
    val category: IdWithNameBean?,
    @SerializedName("speed")
    val speed: IdWithNameBean?,
    @SerializedName("model")
    val model: IdWithNameBean?,
    @SerializedName("carTypes")
    val carTypes: List<CarTypeBean>?,
    @SerializedName("class_")
    val classX: IdWithNameBean?,
    val passengerArrivalStation: PassengerArrivalStation,
    val passengerDepartureStation: PassengerArrivalStation
) : Serializable {
    /**
     * A station reduced to an id and a name. As a data class, two instances are equal when both
     * fields match.
     */
    data class PassengerArrivalStation(
        val id: Int,
        val name: String
    ) : Serializable
}
