package ua.renlalix.ap24.beta.utils;

/**
 * Logging of the older screens through {@link DebugLog}.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(Object message) {
        DebugLog.log(message);
    }

    public static void log(String tag, String message) {
        DebugLog.log(tag, message);
    }

    public static void debug(String tag, String message) {
        DebugLog.log(tag, message);
    }

    public static void error(Throwable e) {
        DebugLog.logError(e);
    }

    public static void logError(Throwable e) {
        DebugLog.logError(e);
    }

    public static void logException(Throwable e) {
        DebugLog.logException(e);
    }
}
