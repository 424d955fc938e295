/*
 * Every parameter has a default, so a no-arg constructor exists, and closeOnCancel defaults to
 * true.
 */
package ua.renlalix.ap24v6.services.ext_auth

import com.google.gson.annotations.SerializedName

data class ExtAppServiceData(
    @SerializedName("account") val account: String = "",
    @SerializedName("sid") val sid: String? = null,
    @SerializedName("closeOnCancel") val closeOnCancel: Boolean = true,
)
