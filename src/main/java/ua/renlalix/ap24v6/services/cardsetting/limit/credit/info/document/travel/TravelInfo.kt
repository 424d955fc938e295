/*
 * Holds the travel passport details, sent as JSON under the SerializedName keys, plus the attached
 * photo files. It also checks that every text field is filled.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.travel

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.PhotoFile

data class TravelInfo(
    @SerializedName("crossTimes")
    var count: String? = "",
    @SerializedName("series")
    var series: String? = "",
    @SerializedName("number")
    var numberPassport: String? = "",
    @SerializedName("dateOfIssue")
    var dateOfIssue: String? = "",
    @SerializedName("dateOfExpiry")
    var dateOfExpiry: String? = "",
    @SerializedName("countryCode")
    var countryCode: String? = "ua",
    @SerializedName("authority")
    var authority: String? = ""
) : Serializable {

    /**
     * Declared outside the constructor, so the data class equals, hashCode, toString and copy
     * ignore it, and a copy starts with it null.
     */
    @SerializedName("files")
    var files: ArrayList<PhotoFile>? = null

    /**
     * Returns this object only when all seven text fields are non-null and non-empty, otherwise
     * null. files is not checked, so an object with no photos can still pass.
     */
    fun validate(): TravelInfo? =
        if (
            count.isNullOrEmpty() || series.isNullOrEmpty() || numberPassport.isNullOrEmpty() || dateOfIssue.isNullOrEmpty()
            || dateOfExpiry.isNullOrEmpty() || countryCode.isNullOrEmpty() || authority.isNullOrEmpty()
        ) null else this
}
