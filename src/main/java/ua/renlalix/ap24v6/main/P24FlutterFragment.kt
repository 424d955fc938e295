/*
 * Hosts a shared, cached Flutter engine in a fragment and attaches it by hand, both to the
 * activity and to the view, instead of letting FlutterFragment do it. The
 * P24FlutterEngine.isDetachedFromActivity flag limits attachEngine to one run after each
 * detachFromActivity. The engineAttached flag does the same for attachFlutterView after each
 * detachFlutterView. The call order is: onAttach attaches the engine, onCreateView and onStart
 * attach the view, onStop pauses the engine and detaches the view, and onDestroy detaches from the
 * activity while attached is still true. Plugin state is saved to the instance-state bundle and
 * restored from it under "PLUGINS_RESTORATION_BUNDLE_KEY".
 */
package ua.renlalix.ap24v6.main

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode
import io.flutter.plugin.platform.PlatformPlugin
import io.flutter.plugins.GeneratedPluginRegistrant
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.confirmcore.shared.RemoteLogger

class P24FlutterFragment : FlutterFragment() {

    /**
     * Created in attachEngine each time the engine is bound to the activity, refreshed in
     * onPostResume, and destroyed in detachFromActivity and onDetach.
     */
    private var platformPlugin: PlatformPlugin? = null
    /**
     * True from onAttach until setAttached(false). It gates pausing, view detaching, activity
     * detaching and plugin destruction.
     */
    private var attached = false

    /**
     * Set false when the engine was detached from this fragment by hand, so the lifecycle
     * callbacks leave the engine alone.
     */
    fun setAttached(value: Boolean) {
        attached = value
    }
    private var flutterView: FlutterView? = null
    /**
     * Set by attachFlutterView and reset by detachFlutterView. Because onCreateView and onStart
     * both attach, this flag keeps the view from being attached twice.
     */
    private var engineAttached = false

    override fun getCachedEngineId(): String = "p24_flutter_engine_id"

    override fun getRenderMode(): RenderMode {
        return RenderMode.surface
    }

    /**
     * A null AccessibilityManager counts as touch exploration being off, which gives a transparent
     * surface. When touch exploration is on, the surface is opaque.
     */
    override fun getTransparencyMode(): TransparencyMode {
        val accessibilityManager = requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        return if (accessibilityManager?.isTouchExplorationEnabled == true) {
            TransparencyMode.opaque
        } else {
            TransparencyMode.transparent
        }
    }

    /**
     * Automatic attachment is off because attachEngine and attachFlutterView do it in this class.
     */
    override fun attachToEngineAutomatically() = false

    /**
     * The engine is shared through P24FlutterEngine, so it must outlive this fragment.
     */
    override fun shouldDestroyEngineWithHost() = false

    override fun shouldAttachEngineToActivity(): Boolean = false

    /**
     * P24FlutterEngine.detachPlugins runs before attachEngine, which registers the generated
     * plugins again.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attached = true
        P24FlutterEngine.detachPlugins()
        attachEngine()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Plugin state is restored only when the fragment is recreated. The key matches the one
        // written in onSaveInstanceState.
        if (savedInstanceState != null) {
            val activityPluginsBundle = savedInstanceState.getBundle("PLUGINS_RESTORATION_BUNDLE_KEY")
            flutterEngine?.activityControlSurface?.onRestoreInstanceState(activityPluginsBundle)
        }
        requireActivity().window?.statusBarColor = Color.TRANSPARENT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (super.onCreateView(inflater, container, savedInstanceState) as FlutterView).also {
            flutterView = it
            attachFlutterView()
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            it.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
            it.setBackgroundColor(Color.TRANSPARENT)
        }
        return flutterView as FlutterView
    }

    override fun onDestroy() {
        // attached is set true in onAttach, and false by setAttached once the engine was detached
        // by hand.
        if (attached) {
            detachFromActivity()
        }
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // The platform plugin is destroyed only if the engine was not detached by hand and the
        // shared engine still exists.
        if (attached && P24FlutterEngine.flutterEngine != null) {
            platformPlugin?.destroy()
        }
    }

    override fun onPause() {
        // The engine is marked inactive before super.onPause, and only while this fragment still
        // owns it.
        if (attached) {
            flutterEngine?.lifecycleChannel?.appIsInactive()
        }
        super.onPause()
    }

    override fun onPostResume() {
        super.onPostResume()
        flutterEngine?.lifecycleChannel?.appIsResumed()
        // System UI overlays are reapplied after resume, because the status bar was made
        // transparent in onCreate.
        platformPlugin?.updateSystemUiOverlays()
    }

    override fun onResume() {
        super.onResume()
        flutterEngine?.lifecycleChannel?.appIsResumed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Framework restoration bytes and the plugins' bundle are stored under separate keys. The
        // plugins' bundle is read back in onCreate.
        val restorationBytes = flutterEngine?.restorationChannel?.restorationData
        outState.putByteArray("FRAMEWORK_RESTORATION_BUNDLE_KEY", restorationBytes)
        val activityPluginsBundle = Bundle()
        flutterEngine?.activityControlSurface?.onSaveInstanceState(activityPluginsBundle)
        outState.putBundle("PLUGINS_RESTORATION_BUNDLE_KEY", activityPluginsBundle)
    }

    override fun shouldRestoreAndSaveState(): Boolean {
        return true
    }

    override fun onStart() {
        // Both calls are guarded by flags, so a restart after onStop rebinds only what onStop or
        // detachFromActivity released.
        super.onStart()
        attachEngine()
        attachFlutterView()
    }

    override fun onStop() {
        super.onStop()
        if (attached) {
            flutterEngine?.lifecycleChannel?.appIsPaused()
            detachFlutterView()
        }
    }

    /**
     * False because this fragment sends lifecycle states to lifecycleChannel itself in onPause,
     * onResume, onPostResume and onStop.
     */
    override fun shouldDispatchAppLifecycleState(): Boolean {
        return false
    }

    /**
     * Acts only when the shared engine exists and is flagged as detached. The flag is cleared
     * first, so the sequence onAttach then onStart binds once. The binding uses
     * exclusiveAppComponent and this fragment's lifecycle. A new PlatformPlugin is made and the
     * generated plugins are registered.
     */
    private fun attachEngine() {
        val engine = P24FlutterEngine.flutterEngine
        if (engine != null && P24FlutterEngine.isDetachedFromActivity) {
            P24FlutterEngine.isDetachedFromActivity = false
            engine.activityControlSurface.attachToActivity(this.exclusiveAppComponent, lifecycle)
            platformPlugin = providePlatformPlugin(activity, engine)
            GeneratedPluginRegistrant.registerWith(engine)
        }
    }

    private fun attachFlutterView() {
        val engine = getFlutterEngine()
        // engineAttached is set before the try block. If the attach throws IllegalStateException,
        // the error is logged and later calls still skip until detachFlutterView resets the flag.
        if (!engineAttached && P24FlutterEngine.isEngineExist() && engine != null) {
            engineAttached = true
            try {
                flutterView?.attachToFlutterEngine(engine)
                flutterView?.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                flutterView?.isFocusable = true
                flutterView?.isFocusableInTouchMode = true
                flutterView?.requestFocus()
                flutterView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            } catch (e: IllegalStateException) {
                RemoteLogger.logException(RemoteLogger.create(ServiceLocator.getConfirmService(), "P24FlutterFragment"), "crash_during_attach_flutter_view", e)
            }
        }
    }

    /**
     * Sets the detached flag so that the next attachEngine binds again. While the activity is
     * changing configuration, the config-change variant of the detach is used. requireActivity
     * throws if the fragment has no activity.
     */
    fun detachFromActivity() {
        val engine = P24FlutterEngine.flutterEngine
        if (engine != null) {
            P24FlutterEngine.isDetachedFromActivity = true
            if (requireActivity().isChangingConfigurations) {
                engine.activityControlSurface.detachFromActivityForConfigChanges()
            } else {
                engine.activityControlSurface.detachFromActivity()
            }
            platformPlugin?.destroy()
        }
    }

    fun detachFlutterView() {
        // Errors are logged rather than thrown, and engineAttached is reset whether or not the
        // detach succeeded.
        if (engineAttached && P24FlutterEngine.isEngineExist()) {
            try {
                flutterView?.detachFromFlutterEngine()
            } catch (ex: Exception) {
                RemoteLogger.logException(RemoteLogger.create(ServiceLocator.getConfirmService(), "P24FlutterFragment"), "crash_during_detach_flutter_view", ex)
            }
            engineAttached = false
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
