/*
 * Gson-mapped flag telling whether a key exists, and it is Serializable so it can be put into a
 * Bundle or Intent.
 */
package ua.renlalix.ap24v6.services.eds

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KeyInfo(
    @SerializedName("keyExists")
    val keyExists: Boolean
) : Serializable
