package ua.renlalix.ap24.beta.utils;

import android.util.Log;

/**
 * Debug logging of the older screens: messages and caught exceptions go to logcat under one tag.
 */
public final class DebugLog {

    private static final String TAG = "P24";

    private DebugLog() {
    }

    public static void log(Object message) {
        if (message instanceof Throwable) {
            logException((Throwable) message);
        } else {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logMessage(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logException(Throwable e) {
        Log.w(TAG, String.valueOf(e), e);
    }

    public static void logError(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
