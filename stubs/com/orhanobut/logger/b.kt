// Stands in for a renamed log facade kept in the logger's package (com.orhanobut.logger.b): `a` is the shared
// instance, w(t, message) logs a warning with the message and the stack trace of t through the Logger.
package com.orhanobut.logger

import android.util.Log

class b private constructor() {

    /** Logs message (trimmed) and the stack trace of t as a warning. */
    fun w(t: Throwable?, message: String?) {
        Logger.w("%s\n%s", message.orEmpty().trim(), Log.getStackTraceString(t))
    }

    companion object {
        @JvmField
        val a = b()
    }
}
