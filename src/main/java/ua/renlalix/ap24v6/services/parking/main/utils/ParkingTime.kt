package ua.renlalix.ap24v6.services.parking.main.utils

/**
 * Day, hours and minutes are kept as strings, with no numeric checks.
 */
data class ParkingTime(val day: String, val hours: String, val minutes: String)

/**
 * The time left from this date to [other], split into whole days, hours (0..23) and minutes
 * (0..59) as digit strings; negative when [other] is already past.
 */
infix fun java.util.Date.dif(other: java.util.Date): ParkingTime {
    val minutes = (other.time - time) / 60_000
    return ParkingTime(
        (minutes / (24 * 60)).toString(),
        (minutes / 60 % 24).toString(),
        (minutes % 60).toString()
    )
}
