// Stands in for the Facebook SDK's UserSettingsManager as the app's inlined code reads it (the library keeps it
// internal): e loads the user settings if they are not loaded yet, g is the "monitoring enabled" setting (a its value).
package com.facebook

object s {

    /** Loads the user settings; the served SDK loads them on the first read of any of them. */
    @JvmStatic
    fun e() {
        FacebookSdk.getAutoInitEnabled()
    }

    /** The "monitoring enabled" user setting. */
    object g {

        @JvmStatic
        fun a(): Boolean = FacebookSdk.getMonitorEnabled()
    }
}
