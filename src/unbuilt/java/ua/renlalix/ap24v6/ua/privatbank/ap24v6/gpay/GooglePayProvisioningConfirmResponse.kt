/*
 * Response to a provisioning confirm call: optional message and a required reference.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.gpay

import com.google.gson.annotations.SerializedName

data class GooglePayProvisioningConfirmResponse(@SerializedName("message") val message: String?, @SerializedName("ref") val ref: String)
