/*
 * Holds read, write and connect timeouts; each setter-style method replaces one interval.
 */
package ua.renlalix.core.network.helpers

import java.util.concurrent.TimeUnit

data class TimeOut(var read: TimeInterval, var write: TimeInterval, var connect: TimeInterval) {
    /**
     * Each method builds a new TimeInterval, because TimeInterval's fields are read-only.
     */
    @Suppress("unused")
    fun connect(time: Long, unit: TimeUnit) {
        connect = TimeInterval(time, unit)
    }
    @Suppress("unused")
    fun read(time: Long, unit: TimeUnit) {
        read = TimeInterval(time, unit)
    }
    @Suppress("unused")
    fun write(time: Long, unit: TimeUnit) {
        write = TimeInterval(time, unit)
    }
}
