/*
 * Gson-mapped, Serializable input for confirming one service; the JSON key "id" maps to ref, and
 * params, showUiResult and confirmType have defaults.
 */
package ua.renlalix.ap24v6.services.serviceslist.retryscreen

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.HashMap

data class ConfirmServiceInputData(
    @SerializedName("id")
    val ref: String?,
    @SerializedName("success")
    val success: SuccessBean?,
    @SerializedName("params")
    val params: HashMap<String, Any>? = hashMapOf(),
    @SerializedName("showUiResult")
    val showUiResult: Boolean? = null,
    @SerializedName("confirmType")
    val confirmType: String? = null
) : Serializable
