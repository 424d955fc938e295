/*
 * Gson-mapped holder of a request count, two map settings and a route list, Serializable for Java
 * serialization; the JSON key route fills the routes property.
 */
package ua.renlalix.ap24v6.services.train.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TrainTicketsRoutesBean(
        @SerializedName("dayRequestCount") val dayRequestCount: String?,
        @SerializedName("mapProvider") val mapProvider: String?,
        @SerializedName("loadMap") val loadMap: String?,
        @SerializedName("route") val routes: List<RouteBean>?
) : Serializable {

    override fun toString(): String {
        return "TrainTicketsRoutesBean(dayRequestCount=${dayRequestCount}, mapProvider=${mapProvider}, loadMap=${loadMap}, routes=${routes})"
    }
}
