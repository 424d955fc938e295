/*
 * Forwards flow callbacks to Firebase: errors go to Crashlytics, and data events and screen views
 * go to Analytics.
 */
package ua.renlalix.ap24v6.dependencies

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import ua.renlalix.confirmcore.shared.FlowCallbacks

class AnalyticsTracker(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val crashlytics: FirebaseCrashlytics
) : FlowCallbacks {

    override fun onError(throwable: Throwable?) {
        // A null throwable is dropped without recording anything.
        throwable?.let { crashlytics.recordException(it) }
    }

    override fun onData(data: Bundle?, name: String) {
        firebaseAnalytics.logEvent(name, data)
    }

    override fun onEvent(screen: String?, clazz: String?) {
        // A screen report becomes a screen_view event with screen_name and screen_class
        // parameters, either of which may be null.
        val arg = Bundle().apply {
            putString("screen_name", screen)
            putString("screen_class", clazz)
        }

        firebaseAnalytics.logEvent("screen_view", arg)
    }
}
