package ua.renlalix.core.utils

import java.util.Calendar
import java.util.Date

/** Calendar arithmetic on dates, in the default time zone. */
object DateUtils {

    private fun Date.shift(field: Int, amount: Int): Date =
        Calendar.getInstance().apply { time = this@shift; add(field, amount) }.time

    @JvmStatic
    fun addDays(date: Date, days: Int): Date = date.shift(Calendar.DAY_OF_MONTH, days)

    @JvmStatic
    fun plusDays(date: Date, days: Int): Date = addDays(date, days)

    @JvmStatic
    fun minusDays(date: Date, days: Int): Date = addDays(date, -days)

    @JvmStatic
    fun minusMonths(date: Date, months: Int): Date = date.shift(Calendar.MONTH, -months)

    @JvmStatic
    fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    /** True when both dates fall on the same calendar day; false if either is null. */
    @JvmStatic
    fun isSameDay(first: Date?, second: Date?): Boolean {
        if (first == null || second == null) return false
        return startOfDay(first) == startOfDay(second)
    }
}
