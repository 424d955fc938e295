/*
 * Pairs a ref with a SubmittedEstate to form an upload request.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UploadFiles(
    @SerializedName("ref")
    val ref: String,
    @SerializedName("submittedEstate")
    val submittedEstate: SubmittedEstate
) : Serializable {
    /**
     * Fixed body fields: Gson still writes them beside ref and submittedEstate, while equals and
     * copy ignore them.
     */
    @SerializedName("action")
    private val action: String = "upload_files"

    @SerializedName("scheme")
    private val scheme: String = "3"
}
