/*
 * Holds a transport group that Gson parses from id, name and countryId, each null when its key is
 * absent. Equality covers all three fields.
 */
package ua.renlalix.ap24v6.services.train.models

import com.google.gson.annotations.SerializedName

class TransportGroup {
    @SerializedName("id") val transportGroupId: Int? = null
    @SerializedName("name") val transportGroupName: String? = null
    @SerializedName("countryId") val countryId: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransportGroup) return false

        if (transportGroupId != other.transportGroupId) return false
        if (transportGroupName != other.transportGroupName) return false
        if (countryId != other.countryId) return false

        return true
    }

    /**
     * A null field adds 0, and the order matches equals, so equal groups hash alike.
     */
    override fun hashCode(): Int {
        var result = transportGroupId?.hashCode() ?: 0
        result = 31 * result + (transportGroupName?.hashCode() ?: 0)
        result = 31 * result + (countryId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TransportGroup(id=$transportGroupId, name=$transportGroupName, countryId=$countryId)"
    }


}
