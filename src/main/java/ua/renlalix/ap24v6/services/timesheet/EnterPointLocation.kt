/*
 * Holds a latitude and longitude as strings, Gson-mapped to keys of the same names.
 */
package ua.renlalix.ap24v6.services.timesheet

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EnterPointLocation(@SerializedName("latitude") val latitude: String,
                              @SerializedName("longitude") val longitude: String) : Serializable
