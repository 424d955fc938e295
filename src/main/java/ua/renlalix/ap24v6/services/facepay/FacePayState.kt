/*
 * Holds the Face Pay state as Gson reads it from status_eface, last_update and services, and turns
 * the raw strings into typed values on each call. getLastUpdateDate yields null when the timestamp
 * is missing or does not match the pattern.
 */
package ua.renlalix.ap24v6.services.facepay

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

data class FacePayState(
    @SerializedName("status_eface")
    private val rawStatus: String,
    @SerializedName("last_update")
    private val lastUpdate: String?,
    @SerializedName("services")
    private val services: List<String>?
) : Serializable {

    companion object {
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    }

    fun getLastUpdateDate() = try {
        DATE_FORMAT.parse(lastUpdate)
    } catch (e: Exception) {
        null
    }

    val status: Status
        get() = try {
            // Matching ignores case: "active" becomes ACTIVE, while any text with no matching
            // constant yields UNKNOWN.
            Status.valueOf(rawStatus.uppercase(Locale.US))
        } catch (e: Exception) {
            Status.UNKNOWN
        }

    enum class Status {
        NOT_EXISTS,
        NOT_ALLOWED,
        NOT_ALLOWED_LOCATION,
        DISABLED,
        ACTIVE,
        UNKNOWN;

        fun isNotAllowed(): Boolean {
            // Both location and general refusals count as not allowed.
            return this == NOT_ALLOWED || this == NOT_ALLOWED_LOCATION
        }
    }
}
