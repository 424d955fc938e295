/*
 * Packs the input for a retry screen as a Serializable object; only serviceData is required, while
 * title, message and the error drawable id default to null.
 */
package ua.renlalix.ap24v6.services.serviceslist.retryscreen

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConfirmRetryBean(
    @SerializedName("serviceData")
    val serviceData: String,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("errorDrawable")
    val errorDrawable: Int? = null
) : Serializable {
    /**
     * Lists every property by name, in declaration order.
     */
    override fun toString(): String {
        return "ConfirmRetryBean(serviceData=$serviceData, title=$title, message=$message, errorDrawable=$errorDrawable)"
    }
}
