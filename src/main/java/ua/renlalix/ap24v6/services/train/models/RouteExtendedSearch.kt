/*
 * Holds the result of a search with transfers, parsed by Gson: the search id, the transfer count,
 * the departure and arrival station ids, the raw trains and the RouteVariant list. Each field
 * stays null when its key is absent. equals, hashCode and toString are written by hand over all
 * six fields, so two instances parsed from the same data compare equal.
 */
package ua.renlalix.ap24v6.services.train.models

import com.google.gson.annotations.SerializedName

class RouteExtendedSearch {
    @SerializedName("id") val searchId: Int? = null
    @SerializedName("transferCount") val transferCount: Int? = null
    @SerializedName("departureStationId") val departureStationId: Int? = null
    @SerializedName("arrivalStationId") val arrivalStationId: Int? = null

    /**
     * The element type is Any, so equality depends on whatever objects Gson builds for each train.
     */
    @SerializedName("trains") val trains: List<Any>? = null
    /**
     * The JSON key is the singular "variant", even though it holds a list.
     */
    @SerializedName("variant") val variants: List<RouteVariant>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouteExtendedSearch) return false

        if (searchId != other.searchId) return false
        if (transferCount != other.transferCount) return false
        if (departureStationId != other.departureStationId) return false
        if (arrivalStationId != other.arrivalStationId) return false
        if (trains != other.trains) return false
        if (variants != other.variants) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0. Each step multiplies by 31 in the same field order that equals
        // checks, so equal objects hash alike.
        var result = searchId?.hashCode() ?: 0
        result = 31 * result + (transferCount?.hashCode() ?: 0)
        result = 31 * result + (departureStationId?.hashCode() ?: 0)
        result = 31 * result + (arrivalStationId?.hashCode() ?: 0)
        result = 31 * result + (trains?.hashCode() ?: 0)
        result = 31 * result + (variants?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "RouteExtendedSearch(id=$searchId, transferCount=$transferCount, " +
                "departureStationId=$departureStationId, arrivalStationId=$arrivalStationId, " +
                "trains=$trains, variant=$variants)"
    }
}
