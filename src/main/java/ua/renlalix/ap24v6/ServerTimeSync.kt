package ua.renlalix.ap24v6

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import ua.renlalix.core.utils.ioToMain

object ServerTimeSync {
    /**
     * Device time minus server time, in milliseconds. For example, device 1000500 and server
     * 1000000 give 500.
     */
    var serverTimeOffset = 0L

    private var syncDisposable: Disposable? = null

    /** The server's time; FunctionDispatcher's one-minute tick moves it forward between syncs. */
    var serverDate: Date = Date()

    // The clock runs from its first reading (the device's time) until the session brings the server's.
    init {
        updateServerTime(serverDate.time)
    }

    fun updateServerTime(millis: Long) {
        serverTimeOffset = LocalDateTime.now()
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli() - millis

        serverDate = Date(millis)

        // Any earlier timer is disposed, so one timer ticks each 60 seconds.
        syncDisposable?.dispose()
        syncDisposable = Observable.interval(60, TimeUnit.SECONDS)
            .ioToMain()
            .subscribe { FunctionDispatcher(0).invoke(it) }
    }

    fun getKievCalendar(): GregorianCalendar {
        val c = Calendar.getInstance()
        // Subtracting the offset turns device time into server time.
        c.timeInMillis = c.timeInMillis - serverTimeOffset
        val tz = TimeZone.getTimeZone("Europe/Kiev")

        val gCal = GregorianCalendar(tz)
        gCal.timeInMillis = c.timeInMillis + tz.getOffset(c.timeInMillis) - TimeZone.getDefault().getOffset(c.timeInMillis)

        return gCal
    }

    fun getServerTimeMillis(): Long {
        val date = LocalDateTime.ofInstant(Instant.ofEpochMilli(Date(Date().time - serverTimeOffset).time), ZoneId.systemDefault())
        return date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }
}
