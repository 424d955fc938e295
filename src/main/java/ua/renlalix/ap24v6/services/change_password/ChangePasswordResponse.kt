/*
 * Change-password server response mapped by Gson. Every field is nullable, and success requires
 * requestStatus to equal exactly "SUCCESS".
 */
package ua.renlalix.ap24v6.services.change_password

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChangePasswordResponse(
    @SerializedName("requestStatus")
    val requestStatus: String? = null,
    @SerializedName("fingerprintPassword")
    val fingerprintPassword: String? = null,
    @SerializedName("message")
    val message: String? = null
) : Serializable {

    val isSuccess: Boolean
        get() = requestStatus == "SUCCESS"
}
