/*
 * Holds the two non-null string payloads serialized under acskData in an approve request.
 */
package ua.renlalix.ap24v6.services.eds.create_password

import com.google.gson.annotations.SerializedName

data class EdsApproveRequestData(

        @SerializedName("authData")
        val authData: String,

        @SerializedName("encryptedData")
        val encryptedData: String

)
