/*
 * Holds a station id with its city and station names, filled by Gson from the annotated JSON keys,
 * and compares by value across all three fields.
 */
package ua.renlalix.ap24v6.services.train.models

import com.google.gson.annotations.SerializedName

class City {
    @SerializedName("stationId")
    var stationId: Int? = null
    @SerializedName("cityName")
    var cityName: String? = null
    @SerializedName("stationName")
    var stationName: String? = null

    override fun toString(): String {
        return "City(stationId=${this.stationId}, cityName=${this.cityName}, stationName=${this.stationName})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is City) return false

        if (this.stationId != other.stationId) return false
        if (this.cityName != other.cityName) return false
        if (this.stationName != other.stationName) return false

        return true
    }

    /**
     * Folds the fields with the multiply-by-31 scheme; a null field adds 0, as Kotlin's hashCode
     * on null returns 0.
     */
    override fun hashCode(): Int {
        var result = this.stationId?.hashCode() ?: 0
        result = 31 * result + cityName.hashCode()
        result = 31 * result + stationName.hashCode()
        return result
    }
}
