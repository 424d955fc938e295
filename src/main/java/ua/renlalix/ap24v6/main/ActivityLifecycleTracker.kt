package ua.renlalix.ap24v6.main

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.appcompat.app.N

/**
 * Tracks the activity that was last started or resumed.
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Class of the current activity and a flag that is set for a
     * [FlutterMainActivity] opened without the "additional" extra.
     */
    var currentScreen: N? = null

    /**
     * A missing intent or extra counts as not additional, so a plain FlutterMainActivity gets true
     * as the second argument; every other activity gets false.
     */
    fun updateCurrentScreen(activity: Activity) {
        val isAdditional = if (activity is FlutterMainActivity) {
            activity.intent?.getBooleanExtra("additional", false) ?: false
        } else {
            false
        }

        currentScreen = if (activity is FlutterMainActivity) {
            N(
                activity::class.java,
                !isAdditional
            )
        } else {
            N(activity::class.java, false)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        updateCurrentScreen(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // DeeplinkActivity is skipped on start so the screen beneath it stays current while it
        // routes. It is still recorded if it reaches onActivityResumed.
        if (activity !is DeeplinkActivity) {
            updateCurrentScreen(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // No-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        // No-op
    }

    override fun onActivityPaused(activity: Activity) {
        // No-op
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // No-op
    }

    override fun onActivityStopped(activity: Activity) {
        // No-op
    }
}
