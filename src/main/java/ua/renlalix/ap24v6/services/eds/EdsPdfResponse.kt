/*
 * Gson-mapped PDF payload in which filename and content type may be null, while encoding and
 * content are declared non-null.
 */
package ua.renlalix.ap24v6.services.eds

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EdsPdfResponse(
    @SerializedName("filename") val filename: String?,
    @SerializedName("contenttype") val contenttype: String?,
    @SerializedName("encoding") val encoding: String,
    @SerializedName("content") val content: String
) : Serializable
