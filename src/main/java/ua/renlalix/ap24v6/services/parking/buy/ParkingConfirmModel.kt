/*
 * Holds a parking payment request whose fields Gson serializes under the annotated names, with
 * fixed action and payType values. The price is kept in _amount and copied into the serialized
 * amount field. Setting isFromQrOrDeeplink to true multiplies the price by hoursCount unless
 * amountIsCounted is already true.
 */
package ua.renlalix.ap24v6.services.parking.buy

import java.io.Serializable

import com.google.gson.annotations.SerializedName

import ua.renlalix.core.utils.toDoubleOrZero

import ua.renlalix.ap24v6.services.parking.main.model.ParkingCity

data class ParkingConfirmModel(
        @SerializedName("carNumber")
        val carNumber: String,
        @SerializedName("hoursCount")
        val hoursCount: String,
        @SerializedName("parkingId")
        val parkingId: String,
        @SerializedName("cityId")
        val cityId: String?,
        @SerializedName("cardId")
        val cardId: String,
        @SerializedName("cardNumber")
        val cardNumber: String,
        @SerializedName("cardName")
        val cardName: String,
        @SerializedName("_amount")
        private var _amount: String,
        var isPush: Boolean = false,
        var amountIsCounted: Boolean = false
) : Serializable {

    var isFromQrOrDeeplink: Boolean = false
        set(value) {
            // Unless already counted, scale the amount by the hour count for QR/deeplink entry
            if (!amountIsCounted && value) _amount = "${_amount.toDoubleOrZero() * hoursCount.toInt()}"
            // Example: _amount "10" and hoursCount "3" give "30.0", and amount mirrors it.
            // hoursCount must parse as an Int or the setter throws.
            amount = _amount
            field = value
        }

    @SerializedName("amount")
    var amount = _amount

    @SerializedName("action")
    val action: String = "createPayment"

    @SerializedName("payType")
    val payType: String = "single"

    @SerializedName("city")
    var city: ParkingCity = ParkingCity()

    /**
     * Reads _amount, not amount.
     */
    fun getSum(): String = "$_amount UAH"
}
