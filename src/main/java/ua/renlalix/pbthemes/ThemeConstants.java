package ua.renlalix.pbthemes;

/**
 * Declares no fields or methods.
 */
public final class ThemeConstants {

    /** Logs a theme lookup that failed. */
    public void logEvent(String message) {
        android.util.Log.w("PbThemes", String.valueOf(message));
    }
}
