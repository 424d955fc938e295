/*
 * Gson-mapped reply to the setNewLogin request, carrying the nullable reference ref.
 */
package ua.renlalix.ap24v6.services.change_login

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChangeLoginResponse(
        @SerializedName("ref") val ref: String?
) : Serializable
