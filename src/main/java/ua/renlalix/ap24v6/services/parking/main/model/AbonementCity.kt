/*
 * Holds a Gson-mapped, serializable city with a code, a name and string coordinates. Equality and
 * hashing use all four fields, so equal cities hash alike.
 */
package ua.renlalix.ap24v6.services.parking.main.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each lateinit field throws if it is read before being set, which can happen in equals, hashCode
 * or toString.
 */
class AbonementCity : Serializable {
    @SerializedName("code")
    lateinit var code: String

    @SerializedName("name")
    lateinit var name: String

    @SerializedName("lat")
    lateinit var lat: String

    @SerializedName("lon")
    lateinit var lon: String

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + lat.hashCode()
        result = 31 * result + lon.hashCode()
        return result
    }

    override fun toString(): String {
        return "AbonementCity(code=$code, name=$name, lat=$lat, lon=$lon)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbonementCity) return false

        if (code != other.code) return false
        if (name != other.name) return false
        // Coordinates compare as text, so "50.0" and "50.00" are different cities.
        if (lat != other.lat) return false
        if (lon != other.lon) return false

        return true
    }
}
