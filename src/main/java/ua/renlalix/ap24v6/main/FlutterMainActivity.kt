/*
 * Hosts the Flutter UI in a P24FlutterFragment and forwards lifecycle, result, configuration,
 * intent and focus events to a fixed list of delegates. The delegates receive create, new-intent,
 * pause, resume and stop before the superclass, and start, result, configuration, focus and
 * destroy after it. Back presses are rate limited and sent to Flutter as a HostEvent, and enter
 * and exit transitions come from an optional animation-type extra.
 */
package ua.renlalix.ap24v6.main

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock

import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Q

import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.FlutterFragmentActivity

import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.main.delegates.AnalyticsResultDelegate
import ua.renlalix.ap24v6.main.delegates.AppCircleDelegate
import ua.renlalix.ap24v6.main.delegates.GooglePayActivityDelegate
import ua.renlalix.ap24v6.main.delegates.InAppReviewDelegate
import ua.renlalix.ap24v6.main.delegates.MoveToBackDelegate
import ua.renlalix.ap24v6.main.delegates.NfcDelegate
import ua.renlalix.ap24v6.main.delegates.OneTimeInitDelegate
import ua.renlalix.ap24v6.main.delegates.SideLoadingDelegate
import ua.renlalix.ap24v6.main.delegates.base.CompositeActivityDelegate
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.confirmcore.shared.RemoteLogger
import ua.renlalix.core.base.ActivityAnimationController
import ua.renlalix.core.base.BaseActivity
import ua.renlalix.core.base.TransitionType
import ua.renlalix.core.logger.LoggerFactory

/**
 * Activity hosting the Flutter UI.
 * Lifecycle events are forwarded to a set of delegates.
 */
class FlutterMainActivity : FlutterFragmentActivity() {
    /**
     * Assigned in createFlutterFragment and used later to move focus to the Flutter view.
     */
    var flutterFragment: P24FlutterFragment? = null
    /**
     * Updated only when a back press is accepted, so ignored presses do not extend the 500 ms
     * window.
     */
    var lastBackPressTime: Long = 0
    val activityAnimationController = ActivityAnimationController()
    val firstDelegate = Q(14, false)
    /**
     * The delegates are called in the order of this array.
     */
    val delegates = CompositeActivityDelegate(
        *arrayOf(
            firstDelegate,
            SideLoadingDelegate(),
            MoveToBackDelegate(),
            InAppReviewDelegate(),
            NfcDelegate(),
            GooglePayActivityDelegate(),
            AppCircleDelegate(),
            AnalyticsResultDelegate(),
            androidx.camera.camera2.internal.compat.workaround.g(true, false),
            OneTimeInitDelegate()
        )
    )

    override fun createFlutterFragment(): FlutterFragment {
        val bundle = Bundle()
        bundle.putBoolean("should_automatically_handle_on_back_pressed", true)
        bundle.putBoolean("should_delay_first_android_view_draw", true)
        val fragment = P24FlutterFragment()
        fragment.arguments = bundle
        // Keeping the fragment reference here lets onWindowFocusChanged reach its view.
        flutterFragment = fragment
        return fragment
    }

    override fun finish() {
        super.finish()
        // The exit transition is applied after super.finish(), using the type set in onCreate.
        BaseActivity.applyExitTransition(this, activityAnimationController)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        delegates.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // ignore repeated presses within 500 ms
        if (SystemClock.elapsedRealtime() - lastBackPressTime >= 500) {
            this.lastBackPressTime = SystemClock.elapsedRealtime()
            P24FlutterEngine.sendEvent(HostEvent.backPress)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        delegates.onConfigurationChanged(newConfig, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Delegates get onCreate before super.onCreate, and edge-to-edge is enabled before it as
        // well.
        delegates.onCreate(this, savedInstanceState)
        LoggerFactory.reInit()

        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        val animationTypeString = intent.getStringExtra("extra_animation_type")
        val animationType = try {
            // valueOf throws on an empty or unknown name, so a missing or bad extra leaves the
            // controller's default transition.
            TransitionType.valueOf(animationTypeString ?: "")
        } catch (e: Exception) {
            null
        }
        activityAnimationController.apply {
            if (animationType != null) {
                setTransitionType(animationType)
            }
        }
        BaseActivity.applyEnterTransition(this, activityAnimationController)
    }

    override fun onDestroy() {
        // An exception from super.onDestroy is logged remotely and swallowed, so
        // delegates.onDestroy still runs.
        try {
            super.onDestroy()
        } catch (ex: Exception) {
            val confirmationRemoteLogger =
                RemoteLogger.create(ServiceLocator.getConfirmService(), "P24FlutterFragment", null, 2)
            RemoteLogger.logError(confirmationRemoteLogger, "crash_during_onDestroy_on_flutter_main_activity", ex, null, 12)
        }
        delegates.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        delegates.onNewIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onPause() {
        delegates.onPause()
        super.onPause()
    }

    override fun onResume() {
        delegates.onResume()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        delegates.onStart()
    }

    override fun onStop() {
        delegates.onStop()
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        delegates.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Focus goes to the Flutter view each time the window regains focus.
            flutterFragment?.view?.requestFocus()
        }
    }
}
