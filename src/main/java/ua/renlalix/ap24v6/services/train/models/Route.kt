/*
 * Holds one route's departure and arrival station names, city names and ids, plus a rank, all as
 * nullable strings. Gson maps each JSON key to the property of the same name, and a missing key
 * leaves null.
 */
package ua.renlalix.ap24v6.services.train.models

import com.google.gson.annotations.SerializedName

data class Route(
    @SerializedName("stationFromName") val stationFromName: String?,
    @SerializedName("cityFromName") val cityFromName: String?,
    @SerializedName("stationFromId") val stationFromId: String?,
    @SerializedName("stationToName") val stationToName: String?,
    @SerializedName("cityToName") val cityToName: String?,
    @SerializedName("stationToId") val stationToId: String?,
    @SerializedName("rank") val rank: String?
)
