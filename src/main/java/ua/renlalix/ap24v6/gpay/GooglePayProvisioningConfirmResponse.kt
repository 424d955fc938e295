/*
 * Gson model of a provisioning confirm reply. confirmationRequired is true only when message is
 * exactly "confirmation_required", so a null message gives false.
 */
package ua.renlalix.ap24v6.gpay

import com.google.gson.annotations.SerializedName

data class GooglePayProvisioningConfirmResponse(
    @SerializedName(value = "message")
    val message: String?,
    @SerializedName(value = "ref")
    val ref: String
) {
    val confirmationRequired : Boolean
        get() {
            return message == "confirmation_required"
        }
}
