/*
 * A Serializable summary of one car type on a train, with every field nullable.
 */
package ua.renlalix.ap24v6.services.trainseatchoose.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CarTypeBean(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("freeSeats")
    val freeSeats: Int?,
    @SerializedName("estimatedTax")
    val estimatedTax: String?
) : Serializable
