// Stands in for a class of small shared helpers that the shrinker outlined (androidx.compose.animation.c): hash-code
// steps of the app's data classes, a two-entry map fill, a warning log, and a helper that rethrows an error.
package androidx.compose.animation;

import android.util.Log;

import java.util.Map;

public final class c {
    private c() {
    }

    /** One hash step over an int value: (hash + value) * factor. */
    public static int b(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    /** One hash step over an object: (hash + value.hashCode()) * factor. */
    public static int d(int hash, int factor, Object value) {
        return (hash + value.hashCode()) * factor;
    }

    /** One hash step over a boolean: (hash + Boolean.hashCode(value)) * factor. */
    public static int e(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    /** Logs message followed by value as a warning under tag. */
    public static void u(int value, String message, String tag) {
        Log.w(tag, message + value);
    }

    /** Puts two entries into the map. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void v(int firstValue, Map map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    /** Rethrows the error the callers were given; they never go on after this call. */
    public static void z(Object value) {
        if (value instanceof RuntimeException) throw (RuntimeException) value;
        if (value instanceof Error) throw (Error) value;
        throw new RuntimeException((Throwable) value);
    }
}
