/*
 * Sends library messages and exceptions to Logcat or the stack trace, but only while the static
 * isLog flag is true.
 */
package dynamic.components.utils;

import android.util.Log;

public class LogUtils {

    private static boolean isLog;

    public static void log(String message) {
        // Null messages are dropped and logged at error level under one fixed tag.
        if (message != null && isLog) {
            Log.e("[dynamicscreen]", message);
        }
    }

    public static void logt(String tag, String message) {
        // Skips empty tags or messages; both must be non-null, because isEmpty is called on them.
        if (!message.isEmpty() && !tag.isEmpty()) {
            if (isLog) {
                Log.d(tag, message);
            }
        }
    }

    public static void log(Throwable e) {
        if (isLog) {
            e.printStackTrace();
        }
    }
}
