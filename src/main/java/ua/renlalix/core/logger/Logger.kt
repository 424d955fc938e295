package ua.renlalix.core.logger

import android.util.Log

/**
 * Writes to logcat while LoggerFactory.logEnable is on. t(tag) gives a logger with that tag.
 */
open class Logger @JvmOverloads constructor(val tag: String = "Logger") {

    open fun t(tag: String): Logger = Logger(tag)

    protected open val enabled: Boolean get() = LoggerFactory.logEnable

    open fun v(message: String?) {
        if (enabled) Log.v(tag, message.orEmpty())
    }

    open fun d(message: String?) {
        if (enabled) Log.d(tag, message.orEmpty())
    }

    open fun i(message: String?) {
        if (enabled) Log.i(tag, message.orEmpty())
    }

    open fun w(message: String?) {
        if (enabled) Log.w(tag, message.orEmpty())
    }

    open fun e(message: String?) {
        if (enabled) Log.e(tag, message.orEmpty())
    }

    @JvmOverloads
    open fun e(throwable: Throwable?, message: String? = null) {
        if (enabled) Log.e(tag, message ?: throwable?.message.orEmpty(), throwable)
    }
}

/** A logger that writes whatever the logEnable flag says. */
class DebugLogger @JvmOverloads constructor(tag: String = "DebugLogger") : Logger(tag) {
    override val enabled: Boolean get() = true

    override fun t(tag: String): Logger = DebugLogger(tag)
}
