/*
 * Gson fills the keyExists flag and the certs from the JSON fields of the same names into this
 * Serializable response.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EdsKeysResponse(
    @SerializedName("keyExists")
    val keyExists: Boolean,
    @SerializedName("certs")
    val certs: EdsCerts
) : Serializable
