/*
 * Holds the nullable title, description, amount and currency of a successful operation as a
 * Serializable object with Gson keys; amount is a Float here, unlike the String amount in
 * ResultScreenInputBean.
 */
package ua.renlalix.ap24v6.services.serviceslist.retryscreen

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SuccessBean (
    @SerializedName("title")
    val title:String?,
    @SerializedName("description")
    val description:String?,
    @SerializedName("amount")
    val amount:Float?,
    @SerializedName("currency")
    val currency:String?
): Serializable{
    override fun toString(): String {
        return "SuccessBean(title=$title, description=$description, amount=$amount, currency=$currency)"
    }
}
