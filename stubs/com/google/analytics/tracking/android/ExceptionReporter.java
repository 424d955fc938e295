// Stand-in for Google Analytics v2/v3 (com.google.analytics.tracking.android.ExceptionReporter), which is not
// served. Nothing is reported here: an uncaught exception goes on to the handler it wraps.
package com.google.analytics.tracking.android;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler originalHandler;

    public ExceptionReporter(Thread.UncaughtExceptionHandler originalHandler) {
        this.originalHandler = originalHandler;
    }

    /** Nothing is reported, so the parser is never asked. */
    public void setExceptionParser(ExceptionParser parser) {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (originalHandler != null) originalHandler.uncaughtException(thread, throwable);
    }
}
