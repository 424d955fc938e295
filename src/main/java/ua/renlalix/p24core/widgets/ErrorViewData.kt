/*
 * Gson-mapped error payload. Every field is optional, and a null means ErrorViewStateFactory uses
 * its default.
 */
package ua.renlalix.p24core.widgets

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ErrorViewData(
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("errorDrawable") val errorDrawable: Int? = null
) : Serializable
