/*
 * Holds the server's reply to a credit-limit request. The result string says which outcome
 * occurred, and message flags extra steps. The acsk fields, extra info, signature types and review
 * documents carry the data those steps need. Callers test the state through the is/check helpers
 * instead of reading the private strings. Most setters are private, which leaves ref and tag as
 * the only properties other code can assign.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.model

import com.google.android.gms.internal.mlkit_vision_text_common.V
import com.google.gson.annotations.SerializedName
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoItem
import java.io.Serializable
import org.json.JSONObject

class CreditLimitResponse(
    @SerializedName("messageObj")
    val messageObj: CreditLimitBlockInfo? = null
) : Serializable {

    /**
     * The helpers below compare this exactly. Being a single string, it can match at most one of
     * them, and the empty default matches none.
     */
    @SerializedName("result")
    private val result: String = ""

    @SerializedName("precalcLimit")
    private val precalcLimit: Any? = null

    @SerializedName("ref")
    var ref: String = ""

    @SerializedName("confirmRef")
    var confirmRef: String = ""
        private set

    @SerializedName("id")
    private val id: String = ""

    @SerializedName("refuseCodes")
    private val refuseCodes: Any? = null

    @SerializedName("uadId")
    val uadId: String = ""

    @SerializedName("message")
    private var message: String = ""

    @SerializedName("acskClient")
    var acskClient: String = ""
        private set

    @SerializedName("acskOperation")
    var acskOperation: String = ""
        private set

    @SerializedName("extraInfo")
    var extraInfo: ArrayList<AdditionalInfoItem> = arrayListOf()
        private set

    @SerializedName("possibleTypesOfSignature")
    var possibleTypesOfSignature: ArrayList<Any> = arrayListOf()
        private set

    @SerializedName("documentsForReviewByClient")
    private var documentsForReviewByClient: ArrayList<CreditLimitDocumentModel> = arrayListOf()

    /**
     * Has no SerializedName and is left out of equals and hashCode, so two responses that differ
     * only in tag compare equal.
     */
    var tag: String = ""

    fun getDocumentsForReview(): ArrayList<CreditLimitDocumentModel> = documentsForReviewByClient

    /** The same list, for callers that read it as a property. */
    val documentsForReview: ArrayList<CreditLimitDocumentModel>
        /**
         * JvmName stops this getter from clashing with getDocumentsForReview on the JVM. Both
         * return the same list instance, so a change made through one shows through the other.
         */
        @JvmName("documentsForReviewList") get() = documentsForReviewByClient

    /**
     * Builds a two-key JSON object from acskClient and acskOperation; for example, "c1" and "o2"
     * give an object with clientId c1 and operationId o2.
     */
    fun toClientJson(): String = JSONObject().apply {
        put("clientId", acskClient)
        put("operationId", acskOperation)
    }.toString()

    fun checkWaitKc() = result == "waitKc"

    fun isAcskRepeat(): Boolean = result == "acsk_repeat"
    fun isUpLimit(): Boolean = result == "upLimit"
    fun isSuccess(): Boolean = result == "success"
    fun isCompromise(): Boolean = result == "compromise"
    fun isLowLimit(): Boolean = result == "lowLimit"
    fun isAdditionalInfo(): Boolean = result == "additionalInfo"
    val isPdfDocumentsNeeded: Boolean
        get() = message == "pdf_documents_needed"
    /**
     * Reads message, not result, so it can be true alongside any result outcome; either of two
     * message values counts as requiring confirmation.
     */
    fun isConfirmationRequired() =
        message == "confirmation_required" || message == "acsk_confirmation_required"

    /**
     * Covers eight fields. message, the acsk fields, extraInfo, the signature types, the review
     * documents and tag are left out here and in equals.
     */
    override fun hashCode(): Int {
        var result1 = result.hashCode()
        result1 = 31 * result1 + (precalcLimit?.hashCode() ?: 0)
        result1 = 31 * result1 + ref.hashCode()
        result1 = 31 * result1 + confirmRef.hashCode()
        result1 = 31 * result1 + id.hashCode()
        result1 = 31 * result1 + (refuseCodes?.hashCode() ?: 0)
        result1 = 31 * result1 + (messageObj?.hashCode() ?: 0)
        result1 = 31 * result1 + uadId.hashCode()
        return result1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CreditLimitResponse

        if (result != other.result) return false
        if (precalcLimit != other.precalcLimit) return false
        if (ref != other.ref) return false
        if (confirmRef != other.confirmRef) return false
        if (id != other.id) return false
        if (refuseCodes != other.refuseCodes) return false
        if (messageObj != other.messageObj) return false
        return uadId == other.uadId
    }

    /**
     * Falls back to an empty string when V.a returns null.
     */
    override fun toString(): String =
        V.a(this) ?: ""

}
