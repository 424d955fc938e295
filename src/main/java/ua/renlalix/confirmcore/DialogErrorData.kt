/*
 * Gson-mapped dialog error payload; every field is nullable, so a missing JSON key yields null.
 */
package ua.renlalix.confirmcore

import com.google.gson.annotations.SerializedName

data class DialogErrorData(
    @SerializedName("message")
    val message: String?,
    @SerializedName("error_code")
    val errorCode: String?,
    @SerializedName("confirm_error_code")
    val confirmErrorCode: String?
)
