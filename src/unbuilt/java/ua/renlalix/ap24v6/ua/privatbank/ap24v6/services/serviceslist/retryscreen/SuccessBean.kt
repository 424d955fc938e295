/*
 * Gson-mapped success payload whose title, description, amount and currency stay null when absent
 * from the JSON.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.serviceslist.retryscreen

import com.google.gson.annotations.SerializedName

data class SuccessBean(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("amount") val amount: Float?,

    @SerializedName("currency") val currency: String?
)
