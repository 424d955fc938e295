/*
 * One seat number, kept as a nullable String rather than a number.
 */
package ua.renlalix.ap24v6.services.trainseatchoose.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SeatNumberBean(
    @SerializedName("number")
    val number: String? = null
) : Serializable
