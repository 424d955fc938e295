/*
 * Gson-mapped model of a document-signing prompt: header, title and message text, plus the
 * documents to sign and the confirmation methods offered. Every field of the outer class and of
 * Document is nullable, so a missing JSON key gives null rather than an error. Each nested type
 * also implements Serializable, so the whole tree can go through Java serialization.
 */
package ua.renlalix.ap24v6.docssign

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DocsSignBean(
    @SerializedName("needSign") val needSign: Boolean?,
    @SerializedName("header") val header: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("docTypesList") val docTypesList: List<String>?,
    @SerializedName("documents") val documents: List<Document>?,
    @SerializedName("confirmTypes") val confirmTypes: List<ConfirmMethod>?
) : Serializable {
    data class Document(
        @SerializedName("pan") val pan: String?,
        @SerializedName("refContract") val refContract: String?,
        @SerializedName("currency") val currency: String?,
        @SerializedName("creditLimit") val creditLimit: String?,
        @SerializedName("typeDoc") val typeDoc: List<String>?
    ) : Serializable

    /**
     * ConfirmMethod has no no-argument constructor, so Gson builds it without running the
     * constructor; the defaults apply only when Kotlin code creates the object.
     */
    data class ConfirmMethod(
        @SerializedName("type") val type: String,
        @SerializedName("name") val name: String,
        @SerializedName("description") val description: String = "",
        @SerializedName("auto") val auto: Boolean = false,
        @SerializedName("selected") val selected: Boolean = false
    ) : Serializable
}
