/*
 * Groups a submission's wage, income and employment files, cars with their photos, and travel
 * info; every group is optional and defaults to null.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model

import com.google.gson.annotations.SerializedName
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.travel.TravelInfo

data class SubmittedEstate(
    @SerializedName("wagesStatement")
    val wagesStatement: ArrayList<PhotoFiles>? = null,
    @SerializedName("incomeDeclaration")
    val incomeDeclaration: ArrayList<PhotoFiles>? = null,
    @SerializedName("employmentCertificate")
    val employmentCertificate: ArrayList<PhotoFiles>? = null,
    @SerializedName("cars")
    val cars: ArrayList<Car>? = null,
    @SerializedName("abroad")
    val abroad: TravelInfo? = null
) {
    // Drops the base64 payload of every attached file
    fun clearDocumentData() {
        // Clearing mutates the shared PhotoFiles objects, so an UploadFiles holding this estate
        // serialized afterwards carries empty payloads; null lists are skipped.
        wagesStatement?.forEach { it.docBase64Encoded = "" }
        incomeDeclaration?.forEach { it.docBase64Encoded = "" }
        employmentCertificate?.forEach { it.docBase64Encoded = "" }
        // A car whose photos list is null is skipped without stopping the loop.
        cars?.forEach { it.photos?.forEach { it.docBase64Encoded = "" } }
        abroad?.files?.forEach { it.docBase64Encoded = "" }
    }
}
