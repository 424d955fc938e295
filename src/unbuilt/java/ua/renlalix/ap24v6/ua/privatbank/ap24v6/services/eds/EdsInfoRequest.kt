/*
 * Gson request body naming a client and an operation, with optional INN, action, stamp, key and
 * user type fields.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only clientId is non-null, keyType and userType can be changed after construction, and
 * Serializable allows Java serialization.
 */
data class EdsInfoRequest(
    @SerializedName("clientId")
    val clientId: String,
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
) : Serializable
