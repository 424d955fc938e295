/*
 * Holds a reply with payment, commission, card and template fields. Gson reads the JSON key
 * kind_id into kindId and maps the other keys by name.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models

import com.google.gson.annotations.SerializedName

data class BiplanAddResponse(
    val biplaneID: String,
    val card: String,
    val commissType: String,
    val companyName: String,
    val id: String,
    @SerializedName("kind_id")
    val kindId: String,
    val saveTemplate: Boolean,
    val sumCommiss: String,
    val sumPayment: String,
    val templateID: String,
    val type: String,
    val message: String,
    val contractPayId: String
)
