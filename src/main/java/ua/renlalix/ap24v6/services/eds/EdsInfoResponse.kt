/*
 * Response model that Gson reads, with JSON keys fixed by SerializedName. Gson fills fields by
 * reflection, so a missing key can still leave a non-null-typed property such as name holding
 * null.
 */
package ua.renlalix.ap24v6.services.eds

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EdsInfoResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("logo")
    val logo: String,
    @SerializedName("callback")
    val callback: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("additionalMessage")
    val additionalMessage: String,
    @SerializedName("permissions")
    val permissions: List<String>?,
    @SerializedName("keys")
    val keys: List<KeyInfo>?,
    @SerializedName("certs")
    val certs: CertsData
): Serializable
