package ua.renlalix.p24core.settingsdata;

import android.content.Context;
import android.content.SharedPreferences;

import ua.renlalix.core.base.CoreApplication;

/**
 * Static access to two {@link SharedPreferences} stores of the application.
 *
 * <p>Both are opened from the singleton {@link CoreApplication} instance
 * when this class is initialized.</p>
 */
public abstract class SettingsPreferences {
    /** The "settings_preferences" store. */
    public static final SharedPreferences settingsPreferences;
    /** The "server" store. */
    public static final SharedPreferences serverPreferences;
    /** The same stores, under the names the settings delegates use. */
    public static final SharedPreferences preferences;
    public static final SharedPreferences serverPref;

    static {
        // This runs once, on first use of this class, so CoreApplication's instance must be
        // available by then. Both stores are MODE_PRIVATE, so only this app can read them.
        CoreApplication.Companion companion = CoreApplication.Companion;
        settingsPreferences = companion.getInstance().getSharedPreferences("settings_preferences", Context.MODE_PRIVATE);
        serverPreferences = companion.getInstance().getSharedPreferences("server", Context.MODE_PRIVATE);
        preferences = settingsPreferences;
        serverPref = serverPreferences;
    }
}
