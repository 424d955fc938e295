/*
 * Holds one confirmation dialog state as Gson reads it from JSON, with the @SerializedName keys
 * mapping wire names such as error_code and triesLeft onto the fields. Only errorCode, triesLeft,
 * type, confirmErrorCode and message can be read from outside, and their setters are private. The
 * remaining fields appear only in toString, equals and hashCode. Equality and hashing both cover
 * all eleven fields, so instances that are equal by equals also share a hash code.
 */
package ua.renlalix.confirm

import com.google.gson.annotations.SerializedName
import ua.renlalix.confirm.base.BaseDialogOpt

class ConfirmDialogData {

    @SerializedName("state")
    private var state: String? = null
    @SerializedName("result")
    private var result: String? = null
    @SerializedName("error_code")
    var errorCode: String? = null
        private set
    @SerializedName("timestamp")
    private var timestamp: Long? = null
    @SerializedName("start_timestamp")
    private var startTimestamp: Long? = null
    @SerializedName("opt")
    private var opt: BaseDialogOpt? = null
    @SerializedName("triesLeft")
    var triesLeft: Int? = null
        private set
    @SerializedName("type")
    var type: String? = null
        private set
    @SerializedName("order")
    private var order: Int? = null
    @SerializedName("confirm_error_code")
    var confirmErrorCode: String? = null
        private set
    @SerializedName("message")
    var message: String? = null
        private set

    override fun toString(): String {
        return "Dialog(state=$state, result=$result, errorCode=$errorCode, timestamp=$timestamp, " +
                "startTimestamp=$startTimestamp, opt=$opt, triesLeft=$triesLeft, type=$type, order=$order, " +
                "confirmErrorCode=$confirmErrorCode, message=$message)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmDialogData) return false
        return state == other.state &&
                result == other.result &&
                errorCode == other.errorCode &&
                timestamp == other.timestamp &&
                startTimestamp == other.startTimestamp &&
                opt == other.opt &&
                triesLeft == other.triesLeft &&
                type == other.type &&
                order == other.order &&
                confirmErrorCode == other.confirmErrorCode &&
                message == other.message
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 at each step, with null
     * counting as 0 and Int overflow wrapping. With every field null the result is 0. With only
     * state set to a string whose hash is h, the result is h times 31 to the tenth power, wrapped
     * to Int.
     */
    override fun hashCode(): Int {
        var hash = state?.hashCode() ?: 0
        hash = hash * 31 + (result?.hashCode() ?: 0)
        hash = hash * 31 + (errorCode?.hashCode() ?: 0)
        hash = hash * 31 + (timestamp?.hashCode() ?: 0)
        hash = hash * 31 + (startTimestamp?.hashCode() ?: 0)
        hash = hash * 31 + (opt?.hashCode() ?: 0)
        hash = hash * 31 + (triesLeft?.hashCode() ?: 0)
        hash = hash * 31 + (type?.hashCode() ?: 0)
        hash = hash * 31 + (order?.hashCode() ?: 0)
        hash = hash * 31 + (confirmErrorCode?.hashCode() ?: 0)
        hash = hash * 31 + (message?.hashCode() ?: 0)
        return hash
    }
}
