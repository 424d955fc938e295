/*
 * Gson-mapped card entry of a PIN dialog response; all fields are nullable, and balance is
 * private, so PinInputModelFactory reads only the other six.
 */
package ua.renlalix.confirm.pin

import com.google.gson.annotations.SerializedName

class PinCard {
    @SerializedName("name")
    val name: String? = null

    @SerializedName("number")
    val number: String? = null

    @SerializedName("currency")
    val currency: String? = null

    @SerializedName("balance")
    private val balance: String? = null

    @SerializedName("id")
    val id: String? = null

    @SerializedName("img")
    val img: String? = null

    @SerializedName("iban")
    val iban: String? = null
}
