/*
 * Holds a station that Gson parses from id, name and transportGroupId. shortName and nameUa have
 * no @SerializedName, so Gson matches them by their own names, and the code can also set them
 * later.
 */
package ua.renlalix.ap24v6.services.train.models

import com.google.gson.annotations.SerializedName

class Station {
    @SerializedName("id") val stationId: Int? = null
    @SerializedName("name") val stationName: String? = null
    /**
     * The field is a non-null Int, so a missing key leaves it at 0 rather than null.
     */
    @SerializedName("transportGroupId") val transportGroupId: Int = 0

    var shortName: String? = null
    var nameUa: String? = null

    override fun toString(): String {
        return "Station(id=$stationId, name=$stationName, transportGroupId=$transportGroupId)"
    }

    /**
     * Only id, name and transportGroupId count, so stations that differ only in shortName or
     * nameUa are equal. hashCode uses the same three fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Station) return false

        if (stationId != other.stationId) return false
        if (stationName != other.stationName) return false
        if (transportGroupId != other.transportGroupId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stationId?.hashCode() ?: 0
        result = 31 * result + (stationName?.hashCode() ?: 0)
        result = 31 * result + transportGroupId.hashCode()
        return result
    }

}
