// Stand-in for Google Analytics v2/v3 (com.google.analytics.tracking.android.ExceptionParser), which is not
// served: it makes the description of an uncaught exception for a report.
package com.google.analytics.tracking.android;

public interface ExceptionParser {
    String getDescription(String threadName, Throwable throwable);
}
