/*
 * Describes what a result screen receives as a Serializable object with Gson keys: a required
 * success flag plus nullable amount, currency, title, description and ref strings.
 */
package ua.renlalix.ap24v6.services.serviceslist.retryscreen

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.HashMap

/**
 * params defaults to a fresh empty HashMap for each instance rather than to null, though a caller
 * may still pass null; descriptionAfterSuccess defaults to null.
 */
data class ResultScreenInputBean (
    @SerializedName("isSuccess")
    val isSuccess: Boolean,
    @SerializedName("amount")
    val amount:String?,
    @SerializedName("currency")
    val currency:String?,
    @SerializedName("title")
    val title:String?,
    @SerializedName("description")
    val description:String?,
    @SerializedName("ref")
    val ref:String?,
    @SerializedName("params")
    val params:HashMap<String, Any>? = HashMap(),
    @SerializedName("descriptionAfterSuccess")
    val descriptionAfterSuccess: String? = null
): Serializable
