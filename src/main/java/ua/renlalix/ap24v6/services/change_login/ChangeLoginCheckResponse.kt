/*
 * Gson-mapped, serializable reply of the change-login check, in which both the message and the
 * request status may be null.
 */
package ua.renlalix.ap24v6.services.change_login

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChangeLoginCheckResponse(
        @SerializedName("message") val message: String?,
        @SerializedName("requestStatus") val requestStatus: String?
) : Serializable
