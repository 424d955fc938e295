/*
 * Gson-mapped auth response; isSuccess holds only when status equals AuthResult.success.
 */
package ua.renlalix.auth

import com.google.gson.annotations.SerializedName

open class ResponseBean(
    @SerializedName("status")
    val status: AuthResult,
    @SerializedName("data")
    val data: Any,
    @SerializedName("param")
    val param: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("message_code")
    val messageCode: String?
) {

    /**
     * Computed from status on each read.
     */
    val isSuccess: Boolean
        get() = status == AuthResult.success
}
