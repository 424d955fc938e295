/*
 * Holds one Gson-mapped commission period with an hourly cost, a weekday id and start and end
 * times. It shows the cost without a ".00" suffix. Equality and hashing both skip daysOfTheWeekId,
 * so periods that differ only in weekdays count as equal.
 */
package ua.renlalix.ap24v6.services.parking.main.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CommissionData : Serializable {

    @SerializedName("costPerHour")
    private lateinit var _costPerHour : String
    @SerializedName("daysOfTheWeekId")
    lateinit var daysOfTheWeekId : String
    @SerializedName("timeEnd")
    lateinit var timeEnd : String
    @SerializedName("timeStart")
    lateinit var timeStart : String

    /**
     * Every ".00" is removed, so "25.00" shows as "25" but "25.50" is unchanged.
     */
    val costPerHour : String; get() = _costPerHour.replace(".00","")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check stops subclasses from being equal to this class.
        if (other == null || javaClass != other.javaClass) return false

        other as CommissionData

        // The raw cost is compared, so "25.00" and "25" are unequal even though both show as "25".
        if (_costPerHour != other._costPerHour) return false
        if (timeEnd != other.timeEnd) return false
        if (timeStart != other.timeStart) return false

        return true
    }

    override fun hashCode(): Int {
        var result = _costPerHour.hashCode()
        result = 31 * result + timeEnd.hashCode()
        result = 31 * result + timeStart.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommissionData(_costPerHour=$_costPerHour, daysOfTheWeekId=$daysOfTheWeekId, timeEnd=$timeEnd, timeStart=$timeStart)"
    }
}
