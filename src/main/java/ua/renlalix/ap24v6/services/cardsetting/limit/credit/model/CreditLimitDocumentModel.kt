/*
 * Carries one document offered to the client for review, keyed by its JSON names. Every property
 * has a default, so building it with no arguments gives empty strings and preview false; only
 * filename can be reassigned.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreditLimitDocumentModel(
    @SerializedName("filename")
    var filename: String = "",
    @SerializedName("encoding")
    val encoding: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("contenttype")
    val contenttype: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("preview")
    val preview: Boolean = false,
    @SerializedName("header")
    val header: String = "",
    @SerializedName("title")
    val title: String = "",
) : Serializable
