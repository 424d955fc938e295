/*
 * Holds one phone's check result parsed by Gson, with userId and bank declared nullable.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts

import com.google.gson.annotations.SerializedName

data class PhoneStatus(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("bank")
    val bank: String?
)
