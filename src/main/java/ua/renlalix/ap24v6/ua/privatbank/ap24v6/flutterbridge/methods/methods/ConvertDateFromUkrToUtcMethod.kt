/*
 * Takes a "dateTime" string in dd.MM.yyyy HH:mm:ss as Europe/Kiev local time and replies with the
 * same instant in UTC, in the same pattern. A null value returns without calling result at all.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.flutterbridge.methods.methods

import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import ua.renlalix.ap24v6.flutterbridge.methods.methods.BaseBackgroundFlutterMethod
import ua.renlalix.ap24v6.flutterbridge.methods.methods.FlutterMethodResult
import ua.renlalix.core.jsonconverter.JsonConverterFactory

class ConvertDateFromUkrToUtcMethod : BaseBackgroundFlutterMethod() {
    companion object {
        val ukrFormatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss").withZone(ZoneId.of("Europe/Kiev"))
        val utcFormatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss").withZone(ZoneOffset.UTC)
    }

    override fun execute(value: Any?, result: FlutterMethodResult) {
        value ?: return
        val dateTime =
            JsonConverterFactory.getInstance().getValueByKey(value, "dateTime")?.toString()
        try {
            // A missing key gives a null dateTime, which parse rejects, so the catch reports it
            // through result.error. Parsing with a zone yields an instant, so formatting with the
            // UTC zone shifts it: 12:00:00 in summer (UTC+3) becomes 09:00:00.
            val date = ukrFormatter.parse(dateTime)
            val utcDate: String = utcFormatter.format(date)
            result.success(utcDate)
        } catch (e: Exception) {
            result.error("ConvertDateFromUkrToUtcMethod failed", e.message, null)
        }
    }
}
