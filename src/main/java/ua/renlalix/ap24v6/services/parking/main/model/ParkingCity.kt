/*
 * Holds a Gson-mapped, serializable parking city with an id, a name and optional coordinates.
 * Every field defaults to "", and only the coordinates may be null. Equality and hashing cover all
 * four fields, and withCity makes a renamed copy.
 */
package ua.renlalix.ap24v6.services.parking.main.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ParkingCity(
            @SerializedName("idCity")
            val idCity: String = "",
            @SerializedName("city")
            val city: String = "",
            @SerializedName("lat")
            val lat: String? = "",
            @SerializedName("lon")
            val lon: String? = ""
) : Serializable {
    
    /**
     * Null coordinates add 0, which keeps the hash consistent with equals.
     */
    override fun hashCode(): Int = ((idCity.hashCode() * 31 + city.hashCode()) * 31 + (lat?.hashCode() ?: 0)) * 31 + (lon?.hashCode() ?: 0)
    
    override fun toString(): String = "ParkingCity(idCity=$idCity, city=$city, lat=$lat, lon=$lon)"
    
    override fun equals(other: Any?): Boolean {
        
        if (this === other) return true
        if (other !is ParkingCity) return false
        
        if (this.idCity != other.idCity) return false
        if (this.city != other.city) return false
        if (this.lat != other.lat) return false
        if (this.lon != other.lon) return false
        
        return true
    }
    
    companion object {
        @JvmStatic
        fun withCity(city: ParkingCity, name: String) =
                ParkingCity(city.idCity, name, city.lat, city.lon)
    }
}
