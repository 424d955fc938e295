/*
 * Request body that Gson writes under the names given in each SerializedName. Only clientId and
 * operationId must be passed, and every other field defaults to null.
 */
package ua.renlalix.ap24v6.services.eds

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EdsInfoRequest(
    @SerializedName("clientId")
    val clientId: String?,
    @SerializedName("operationId")
    val operationId: String?,
    @SerializedName("operationInn")
    val operationInn: String? = null,
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("stampClientId")
    val stampClientId: String? = null,
    @SerializedName("stampOperationId")
    val stampOperationId: String? = null,
    @SerializedName("keyType")
    var keyType: String? = null,
    @SerializedName("userType")
    var userType: String? = null
): Serializable
