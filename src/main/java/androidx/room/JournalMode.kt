package androidx.room

import android.app.ActivityManager
import android.content.Context

/**
 * Value to configure the journal file mode of the database, i.e. how to write transactions to disk.
 */
enum class JournalMode {

    /**
     * Let Room choose the journal file mode: [WRITE_AHEAD_LOGGING], or [TRUNCATE] on low-RAM
     * devices or when no [ActivityManager] is available.
     */
    AUTOMATIC,

    /**
     * Truncate journal mode.
     */
    TRUNCATE,

    /**
     * Write-Ahead Logging journal mode.
     */
    WRITE_AHEAD_LOGGING;

    fun resolve(context: Context): JournalMode {
        // Explicit modes are returned unchanged; only AUTOMATIC depends on the device.
        if (this != AUTOMATIC) {
            return this
        }
        val systemService = context.getSystemService(Context.ACTIVITY_SERVICE)
        // A null service passes this cast and falls through to TRUNCATE.
        val activityManager = systemService as ActivityManager?
        return if (activityManager != null && !isLowRamDevice(activityManager)) {
            WRITE_AHEAD_LOGGING
        } else {
            TRUNCATE
        }
    }

    companion object {
        private fun isLowRamDevice(activityManager: ActivityManager): Boolean {
            return activityManager.isLowRamDevice
        }
    }
}
