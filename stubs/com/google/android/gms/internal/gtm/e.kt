// Stands in for a merged class of the app (com.google.android.gms.internal.gtm.e): e(previous, 1) is the process-wide
// uncaught-exception handler installed at the end of App.onCreate; it logs the crash and hands it on to the handler
// that was installed before it.
package com.google.android.gms.internal.gtm

import ua.renlalix.core.logger.LoggerFactory

class e(private val previous: Thread.UncaughtExceptionHandler?, private val kind: Int) :
    Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            LoggerFactory.getInstance().e(throwable, "Uncaught exception in thread ${thread.name}")
        } finally {
            previous?.uncaughtException(thread, throwable)
        }
    }
}
