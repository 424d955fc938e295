/*
 * Holds one train car as read from JSON with Gson, together with its services, transportation
 * types and car type as nested values; every class here implements Serializable.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Only schema and number carry explicit JSON names; the other properties map to JSON keys under
 * their own names through Gson's default field naming.
 */
class CarBean(
    @SerializedName("schema")
    val schema: SchemaBean? = null,
    @SerializedName("number")
    val number: Int = 0,
    val bookingPrice: String,
    val freeSeats: Int,
    val hash: String,
    val price: Double,
    val services: ArrayList<Service> = arrayListOf(),
    val transportationTypes: ArrayList<TransportationType> = arrayListOf(),
    val type: Type
) : Serializable {
    data class Service(
        val id: Int,
        val name: String,
        val selected: Boolean,
        val required: Boolean
    ) : Serializable

    data class TransportationType(
        val id: Int,
        val name: String
    ) : Serializable

    data class Type(
        var id: Int,
        val name: String
    ) : Serializable
}
