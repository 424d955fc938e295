/*
 * Carries parking data read from JSON by Gson field names, with value equality and hashing over
 * all nine fields. The setters are private, so code outside the class can only read the values
 * once they are deserialized.
 */
package ua.renlalix.ap24v6.services.parking.main.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ParkingQrServiceData:Serializable {

    @SerializedName("parkingCode")
    var parkingCode: String? = null
        private set

    @SerializedName("carsList")
    var carsList: List<String>? = null
        private set

    @SerializedName("amount")
    var amount: String? = null
        private set

    @SerializedName("address")
    var address: String? = null
        private set

    @SerializedName("parkingZoneName")
    var parkingZoneName: String? = null
        private set

    @SerializedName("parkingName")
    var parkingName: String? = null
        private set

    @SerializedName("availableForPay")
    var availableForPay: Boolean? = null
        private set

    @SerializedName("idParking")
    var idParking: String? = null
        private set

    @SerializedName("city")
    var city: String? = null
        private set

    override fun toString(): String {
        return "ParkingQrServiceData(amount=$amount, address=$address, parkingZoneName=$parkingZoneName, parkingName=$parkingName, availableForPay=$availableForPay, idParking=$idParking, city=$city, parkingCode=$parkingCode, carsList=$carsList)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is check means an instance of a subclass never
        // equals a plain ParkingQrServiceData, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false
        other as ParkingQrServiceData
        if (amount != other.amount) return false
        if (address != other.address) return false
        if (parkingZoneName != other.parkingZoneName) return false
        if (parkingName != other.parkingName) return false
        if (availableForPay != other.availableForPay) return false
        if (idParking != other.idParking) return false
        if (city != other.city) return false
        if (parkingCode != other.parkingCode) return false
        // carsList is compared with List equality, so two lists holding the same strings in the
        // same order match even when they are different objects.
        if (carsList != other.carsList) return false
        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in as result = 31 * result + hash, with null counting as 0, so an
        // object with every field null hashes to 0. It uses the same fields as equals, so equal
        // objects share a hash.
        var result = amount?.hashCode() ?: 0
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (parkingZoneName?.hashCode() ?: 0)
        result = 31 * result + (parkingName?.hashCode() ?: 0)
        result = 31 * result + (availableForPay?.hashCode() ?: 0)
        result = 31 * result + (idParking?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (parkingCode?.hashCode() ?: 0)
        result = 31 * result + (carsList?.hashCode() ?: 0)
        return result
    }
}
