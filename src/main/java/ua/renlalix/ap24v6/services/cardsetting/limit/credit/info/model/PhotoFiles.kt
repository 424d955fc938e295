/*
 * Describes one attached file; only the base64 content is mutable, so
 * SubmittedEstate.clearDocumentData can blank it in place.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * fileType falls back to "car" when neither caller nor JSON supplies one.
 */
data class PhotoFiles(
    @SerializedName("originalFileName")
    val name: String = "",
    @SerializedName("contentType")
    val contentType: String = "",
    @SerializedName("docBase64Encoded")
    var docBase64Encoded: String = "",
    @SerializedName("fileType")
    val fileType: String = "car",
    @SerializedName("filePath")
    val filePath: String = ""
) : Serializable
