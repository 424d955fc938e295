/*
 * Request body for approving a key, serialized by Gson. The action defaults to approve and
 * generateKey defaults to true unless the caller passes other values. The acsk string fields may
 * be null, but acskData is required and carries the nested payloads.
 */
package ua.renlalix.ap24v6.services.eds.create_password

import com.google.gson.annotations.SerializedName

data class EdsApproveRequest(

        @SerializedName("action")
        val action: String = "approve",

        @SerializedName("acskClient")
        val acskClient: String?,

        @SerializedName("acskOperation")
        val acskOperation: String?,

        @SerializedName("acskInn")
        val acskInn: String?,

        @SerializedName("acskUserType")
        val acskUserType: String?,

        @SerializedName("acskKeyType")
        val acskKeyType: String?,

        @SerializedName("generateKey")
        val generateKey: Boolean = true,

        @SerializedName("acskData")
        val acskData: EdsApproveRequestData


)
