package ua.renlalix.ap24v6

import android.app.KeyguardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ScreenLockTracker(val app: App) : DefaultLifecycleObserver {
    /**
     * Becomes true when the app stops while the screen is on and unlocked, so the user left the
     * app rather than locking the device.
     */
    var wasScreenOnUnlocked: Boolean? = false

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val main = Handler(Looper.getMainLooper())
        // Posted to the main looper, so the flag is cleared only after onStart returns: the
        // activities starting in this same pass still see whether the app was left unlocked.
        main.post { wasScreenOnUnlocked = false }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        app.apply {
            val pw = this.getSystemService(Context.POWER_SERVICE) as PowerManager
            val km = this.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            val isScreenOn = pw.isInteractive
            val isScreenLocked = km.isKeyguardLocked

            if (isScreenOn && !isScreenLocked)
                this@ScreenLockTracker.wasScreenOnUnlocked = true
        }
    }
}
