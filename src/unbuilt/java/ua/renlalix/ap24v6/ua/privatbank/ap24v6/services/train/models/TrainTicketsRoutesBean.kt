/*
 * Holds the route list response. Gson maps the "route" key to routes, and every field is nullable.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models

import com.google.gson.annotations.SerializedName

data class TrainTicketsRoutesBean(
    @SerializedName("dayRequestCount") val dayRequestCount: String?,
    @SerializedName("mapProvider") val mapProvider: String?,
    @SerializedName("loadMap") val loadMap: String?,
    @SerializedName("route") val routes: List<RouteBean>?
)
