/*
 * Holds the JSON fields shared by parking sessions and abonements, and answers two timing
 * questions against ServerTimeSync.serverDate. Both checks parse a date string with
 * DateFormats.dateTimeSecondsFormat and compare epoch milliseconds. On any parse error they log
 * the exception and fall back to a fixed answer. The fragment filters its list with isExpired, and
 * the card view picks its style with isFuture.
 */
package ua.renlalix.ap24v6.services.parking.archive

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ua.renlalix.ap24v6.ServerTimeSync
import ua.renlalix.ap24v6.services.parking.main.utils.DateFormats
import ua.renlalix.core.logger.LoggerFactory

open class ParkingItem(
    @SerializedName("parkingId")
    var parkingId: String? = null,

    @SerializedName("carNumber")
    val carNumber: String = "AA 0000 AA",

    @SerializedName("dateTimePayment")
    val paymentDateTime: String = "",

    @SerializedName("dateTimeStartParking")
    val startDateTime: String = "",

    @SerializedName("dateTimeStopParking")
    val stopDateTime: String = "11.12.2020 23:00:00",

    @SerializedName("paymentAmount")
    val paymentAmount: String = "",

    @SerializedName("reference")
    val reference: String = "",

    @SerializedName("phoneNumber")
    val phoneNumber: String = "",

    @SerializedName("address")
    val address: String = "",

    @SerializedName("prolong")
    private var prolonged: Boolean = false,

    @SerializedName("idParking")
    val parkingCode : String  = "",

    var isMarked: Boolean = false

) : Serializable {
    /**
     * Read-only view of the prolong flag, which is private and can be set only inside this class.
     */
    val isProlonged: Boolean get() = prolonged

    // true when the parking (or abonement) stopped before the current server time
    fun isExpired(): Boolean {
        return try {
            val stopDate = DateFormats.dateTimeSecondsFormat.parse(stopDateTime)
            ServerTimeSync.serverDate.time > stopDate.time
        } catch (e: Exception) {
            // An unparsable stop time keeps the item shown.
            LoggerFactory.getInstance().e("${ParkingPaymentsArchive::class.java.simpleName} isExpired() $e")
            false
        }
    }

    // true when the parking starts more than a minute after the current server time
    fun isFuture(): Boolean {
        return try {

            val currentDate = ServerTimeSync.serverDate

            val paymentStartDate = DateFormats.dateTimeSecondsFormat
                .parse(startDateTime)

            // Only a start more than 60 000 ms ahead counts as future: a start 30 seconds away is
            // not future, but one 90 seconds away is. An unparsable start time also counts as
            // future, so its card shows dashes.
            paymentStartDate.time - currentDate.time > 60_000L

        } catch (e: Exception) {
            LoggerFactory.getInstance().e("${ParkingPaymentsArchive::class.java.simpleName} isFuture() $e")
            true
        }
    }
}
