/*
 * Approve response from which Gson reads a single ref string.
 */
package ua.renlalix.ap24v6.services.eds.create_password

import com.google.gson.annotations.SerializedName

data class EdsApproveResponse(

        @SerializedName("ref")
        val ref: String

)
