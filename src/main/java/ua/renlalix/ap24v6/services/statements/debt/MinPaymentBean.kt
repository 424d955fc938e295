/*
 * Carries the minimum-payment data that Gson parses: the minPay and sumForSave amounts,
 * calculation date, delay flag and currency, all nullable, and Serializable for fragment
 * arguments.
 */
package ua.renlalix.ap24v6.services.statements.debt

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MinPaymentBean(
    @SerializedName("minPay")
    val minPay: Float?,
    @SerializedName("sumForSave")
    val sumForSave: Float?,
    @SerializedName("calculationDate")
    val calculationDate: String?,
    @SerializedName("flagDelay")
    val flagDelay: Boolean?,
    @SerializedName("currency")
    val currency: String?
) : Serializable
