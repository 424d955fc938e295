/*
 * Two non-null strings, auth and encrypted data, that EdsApproveRequest nests under acskData.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds

import com.google.gson.annotations.SerializedName

data class EdsApproveRequestData(
    @SerializedName("authData")
    val authData: String,
    @SerializedName("encryptedData")
    val encryptedData: String
)
