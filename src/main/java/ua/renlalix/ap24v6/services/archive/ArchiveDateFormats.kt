@file:JvmName("ArchiveDateFormatsKt")

package ua.renlalix.ap24v6.services.archive

import java.text.SimpleDateFormat
import java.util.Locale

/** The server's date-time format of archive entries (the shared instance of DateFormatsKt). */
fun getDateFormatFromServer2(): SimpleDateFormat = DateFormatsKt.getDateFormatFromServer()

/** The date format of archive requests and of the periods shown (the shared instance). */
fun getDateFormatForRequest2(): SimpleDateFormat = DateFormatsKt.getDateFormatForRequest()

/** The date format the archive is requested with. */
val archiveDateFormat: SimpleDateFormat
    get() = DateFormatsKt.getDateFormatForRequest()

/** A new weekday-and-date format with names in locale. */
fun createWeekdayFormat(locale: Locale): SimpleDateFormat = DateFormatsKt.createWeekdayFormat(locale)
