/*
 * Models the server's last-operation log entry, with Gson names mapping JSON keys such as dateTime
 * and emplId onto differently named properties and the nested latLng object onto
 * EnterPointLocation.
 */
package ua.renlalix.ap24v6.services.timesheet

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TimesheetData(@SerializedName("ekbId") val ekbId: String,
                         @SerializedName("op") val op: String,
                         @SerializedName("dateTime") val lastOperatedDateTime: String,
                         @SerializedName("gadgetId") val gadgetId: String,
                         @SerializedName("emplId") val employerId: String,
                         @SerializedName("ip") val ip: String,
                         @SerializedName("timeZoneId") val timeZoneId: String,
                         @SerializedName("errorMessage") val errorMessage: String,
                         @SerializedName("latLng") val enterPointLocation: EnterPointLocation) : Serializable {

    /**
     * Matches op by exact constant name; valueOf throws IllegalArgumentException for any other
     * string.
     */
    fun getOperation(): TimesheetPunchType {
        return TimesheetPunchType.valueOf(op)
    }
}
