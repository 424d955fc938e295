package ua.renlalix.ap24v6.utils

import android.app.Activity
import android.view.WindowManager

/**
 * Window setup of the app's screens: their content stays out of screenshots, screen recordings
 * and the recent-apps preview. A Flutter screen may open capturing for a while and close it again.
 */
object ActivityConfigurator {

    @JvmStatic
    fun configure(activity: Activity) {
        setScreenCapturing(activity, false)
    }

    @JvmStatic
    fun setScreenCapturing(activity: Activity, allowed: Boolean) {
        val window = activity.window ?: return
        if (allowed) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
