package ua.renlalix.ap24v6.services.parking.main.utils

/**
 * Day, hours and minutes are kept as strings, with no numeric checks.
 */
data class ParkingTime(val day: String, val hours: String, val minutes: String)
