/*
 * Gson maps each property to the JSON key named in its SerializedName annotation.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds

import com.google.gson.annotations.SerializedName

/**
 * Action defaults to approve and generateKey to true, while acskData is required and holds the
 * nested payload.
 */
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
