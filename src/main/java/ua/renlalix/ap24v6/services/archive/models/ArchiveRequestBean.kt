/*
 * Holds the parameters of an archive query: a user id, a date range, a payment type or list of
 * type codes, a payment reference and withMobileArchive as a string. Gson serializes them under
 * the annotated keys, and every field defaults to null.
 */
package ua.renlalix.ap24v6.services.archive.models

import com.google.gson.annotations.SerializedName

class ArchiveRequestBean(
        @SerializedName("userId") val userId: String? = null,
        @SerializedName("dateFrom") val dateFrom: String? = null,
        @SerializedName("dateTo") val dateTo: String? = null,
        @SerializedName("paymentType") val paymentType: String? = null,
        @SerializedName("paymentTypeCodes") val paymentTypeCodes: Array<String>? = null,
        @SerializedName("paymentReference") val paymentReference: String? = null,
        @SerializedName("withMobileArchive") val withMobileArchive: String? = null
)
