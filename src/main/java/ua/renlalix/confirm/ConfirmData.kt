/*
 * Gson model of one confirmation response. Each field is read from the JSON key named in
 * @SerializedName, and all fields are nullable, so a missing key leaves null. dialogs is keyed by
 * name to ConfirmDialogData, while openService stays an untyped map.
 */
package ua.renlalix.confirm

import com.google.gson.annotations.SerializedName

data class ConfirmData constructor(
        @SerializedName("timestamp")
        val timestamp: String?,
        @SerializedName("channel")
        val channel: String?,
        @SerializedName("message")
        val message: String?,
        @SerializedName("result")
        val result: String?,
        @SerializedName("confirm_error_code")
        val confirmErrorCode: String?,
        @SerializedName("dialogs")
        val dialogs: Map<String, ConfirmDialogData>?,
        @SerializedName("state")
        val state: String?,
        @SerializedName("errorMessage")
        val errorMessage: String?,
        @SerializedName("openService")
        val openService: Map<String, Any>?
) {
    /**
     * Prints the same fields the generated data-class toString would, but labelled "Data" instead
     * of the class name.
     */
    override fun toString(): String =
            "Data(timestamp=$timestamp, channel=$channel, message=$message, result=$result, confirmErrorCode=$confirmErrorCode" +
                    ", dialogs=$dialogs, state=$state, errorMessage=$errorMessage, openService=$openService)"
}
