/*
 * Holds a Gson-mapped subscription purchase: a city, the car numbers and an optional default card
 * id. All three are private, so they are read only by Gson, toString and equality.
 */
package ua.renlalix.ap24v6.services.parking.main.model

import com.google.gson.annotations.SerializedName

class ParkingBuySubscription(
    @SerializedName("city")
    private val city: ParkingCity,
    @SerializedName("cars")
    private val cars: ArrayList<String>,
    @SerializedName("defaultCardId")
    private val defaultCardId: String?
) { override fun toString(): String =  "ParkingBuySubscription(city=$city, cars=$cars, defaultCardId=$defaultCardId)"
    
    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is ParkingBuySubscription) return false

        if (this.city != other.city) return false
        // List equality is ordered, so the same cars in another order are unequal.
        if (this.cars != other.cars) return false
        if (this.defaultCardId != other.defaultCardId) return false

        return true
    }
    
    /**
     * Mirrors equals; a null default card id adds 0, giving (h(city)*31 + h(cars))*31.
     */
    override fun hashCode(): Int = (city.hashCode() * 31 + cars.hashCode()) * 31 + (defaultCardId?.hashCode() ?: 0)
}
