/*
 * Bridges a FragmentActivity to the Flutter method layer. onCreate keeps the activity weakly,
 * registers P24FlutterMethodExecuteHelper as its lifecycle observer, and starts resumed-only
 * coroutines that route "channels_info" responses to logEvent and run activity-bound Flutter
 * methods. onDestroy unregisters the helper. The untyped fields retryLiveData, activityRef and
 * remoteLogger are filled by whichever constructor runs and are read back through casting
 * properties, so their contents decide which members work.
 */
package ua.renlalix.ap24v6.main.delegates

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.biometric.BiometricManager
import androidx.core.util.Function
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.internal.mlkit_vision_common.f4
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import ua.renlalix.ap24v6.flutterbridge.MethodData
import ua.renlalix.ap24v6.flutterbridge.OnActivityResultModel
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.P24FlutterMethodExecuteHelper
import ua.renlalix.ap24v6.flutterbridge.methods.ActivityCallback
import ua.renlalix.ap24v6.gpay.FunctionObserver
import ua.renlalix.ap24v6.main.delegates.base.ActivityDelegate
import ua.renlalix.confirmcore.shared.FlowCallbacks
import ua.renlalix.core.utils.SingleLiveData

class RetryActivityDelegate : ActivityDelegate, P24ActivityDelegate {
    /**
     * Resolves the activity through the WeakReference that onCreate stores in activityRef, giving
     * null once the activity has been collected.
     */
    override val activity: FragmentActivity?
        get() = (activityRef as WeakReference<*>?)?.get() as FragmentActivity?

    @Suppress("UNCHECKED_CAST")
    override val onActivityResultSubject: PublishSubject<OnActivityResultModel>
        get() = remoteLogger as PublishSubject<OnActivityResultModel>

    /**
     * A cast view over retryLiveData; onCreate observes it, so retryLiveData must hold a
     * SingleLiveData by then.
     */
    @Suppress("UNCHECKED_CAST")
    override val startRetryActivityLiveData: SingleLiveData<Intent>
        get() = retryLiveData as SingleLiveData<Intent>

    /** The services screen's name for the activity result subject kept in remoteLogger. */
    @Suppress("UNCHECKED_CAST")
    var minimumDurationThreshold: PublishSubject<OnActivityResultModel>?
        get() = remoteLogger as PublishSubject<OnActivityResultModel>?
        set(value) { remoteLogger = value }

    var retryLiveData: Any? = null
    var activityRef: Any? = null
    var remoteLogger: Any? = null

    /**
     * Keeps the activity in remoteLogger, the fragment in retryLiveData and a BiometricManager in
     * activityRef; onCreate later overwrites activityRef.
     */
    constructor(activity: FragmentActivity, host: Fragment?) {
        remoteLogger = activity
        retryLiveData = host
        activityRef = BiometricManager.from(activity)
    }

    constructor(remoteLoggerNetwork: FlowCallbacks, tag: String?, callback: Function<*, *>?) {
        remoteLogger = remoteLoggerNetwork
        retryLiveData = tag
        activityRef = callback
    }

    constructor()

    override fun launchWhenActivityResumed(data: MethodData) {
        P24FlutterMethodExecuteHelper.launchWhenActivityResumed(data)
    }

    /**
     * The pause, start, stop, result, focus, resume and new-intent callbacks do nothing here.
     */
    override fun onPause() {
    }

    override fun onDestroy() {
        // If the activity has already been collected, activity is null and the observer is not
        // removed.
        activity?.lifecycle?.removeObserver(P24FlutterMethodExecuteHelper)
    }

    override fun onCreate(activity: FragmentActivity, savedInstanceState: Bundle?) {
        // Set first so that the activity getter, which onDestroy relies on, can reach this
        // activity.
        activityRef = WeakReference(activity)
        activity.lifecycle.addObserver(P24FlutterMethodExecuteHelper)

        // launchWhenResumed suspends the block whenever the activity leaves the resumed state and
        // cancels it when the lifecycle is destroyed.
        activity.lifecycleScope.launchWhenResumed {
            P24FlutterMethodExecuteHelper.observeFlutterMethodCallResponses(
                methodName = "channels_info",
                requestCallback = ::logEvent
            )
        }
        // The Flutter methods that need an activity run on this one while it is resumed.
        activity.lifecycleScope.launchWhenResumed { MethodFlowCollector(this@RetryActivityDelegate).collectMethods() }
        P24FlutterEngine.onActivityCreate(activity, savedInstanceState)
        startRetryActivityLiveData.observe(
            activity,
            FunctionObserver(1, ActivityCallback(activity, 2))
        )
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
    }

    override fun onResume() {
    }

    override fun onConfigurationChanged(newConfig: Configuration?, activity: FragmentActivity) {
        f4.a(newConfig, activity)
    }

    override fun onNewIntent(intent: Intent?) {
    }

    /**
     * Requires remoteLogger to be a FlowCallbacks, as the second constructor sets it; otherwise
     * the cast throws ClassCastException.
     */
    fun logEvent(data: Bundle?, event: String) {
        (remoteLogger as FlowCallbacks).onData(data, event)
    }
}
