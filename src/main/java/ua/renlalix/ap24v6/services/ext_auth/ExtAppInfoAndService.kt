/*
 * Serializable Gson-mapped record joining an account with an optional sid, service data and app
 * info plus a closeOnCancel flag; only account and closeOnCancel are declared non-null.
 */
package ua.renlalix.ap24v6.services.ext_auth

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExtAppInfoAndService(
    @SerializedName("account") val account: String,
    @SerializedName("sid") val sid: String?,
    @SerializedName("serviceData") val serviceData: String?,
    @SerializedName("appInfo") val appInfo: ExtAppInfo?,
    @SerializedName("closeOnCancel") val closeOnCancel: Boolean,
) : Serializable
