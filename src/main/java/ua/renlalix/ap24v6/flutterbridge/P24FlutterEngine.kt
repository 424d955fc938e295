/*
 * Owns one cached Flutter engine, the event, method and background-work delegates built on it, and
 * flags for engine readiness and the host activity's state. initEngine builds the engine only when
 * none exists. The method delegate's callback then calls onEngineReady, which readies the other
 * delegates and runs work queued by the two after-initialization methods. Event and background
 * calls made before the first initEngine find no delegate, so they do nothing or return an idle
 * subject. onDestroyActivity destroys the engine, and reInitEngine rebuilds it.
 */
package ua.renlalix.ap24v6.flutterbridge

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.internal.mlkit_vision_common.W3
import io.flutter.embedding.android.ExclusiveAppComponent
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup
import io.reactivex.subjects.PublishSubject
import org.json.JSONException
import ua.renlalix.ap24v6.flutterbridge.backgroundwork.BackgroundWorkDelegate
import ua.renlalix.ap24v6.flutterbridge.backgroundwork.BackgroundWorkEvent
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.flutterbridge.events.HostEventInputData
import ua.renlalix.ap24v6.flutterbridge.eventstoflutter.P24FlutterEventDelegate
import ua.renlalix.ap24v6.flutterbridge.methods.P24FlutterMethodDelegate

object P24FlutterEngine {

    const val P24_FLUTTER_ENGINE_ID = "p24_flutter_engine_id"

    var flutterEngine: FlutterEngine? = null

    /**
     * Holds at most one pending action, so a second callMethodAfterInitialization before readiness
     * replaces the first. readyActionList keeps every queued action.
     */
    private var readyAction: (() -> Unit)? = null
    private val readyActionList: MutableList<() -> Unit> = mutableListOf()

    var isReady: Boolean = false
    var isDetachedFromActivity: Boolean = true

    var isActivityOnFocus: Boolean = false
    var isActivityOpened: Boolean = false

    private var eventDelegate: P24FlutterEventDelegate? = null
    var methodDelegate: P24FlutterMethodDelegate? = null
    private var backgroundWorkDelegate: BackgroundWorkDelegate? = null

    fun initFlutterEngineCacheIfNeed() {}

    fun initEngine(route: String?) {
        // After onDestroyActivity sets flutterEngine to null, this check passes again and a new
        // engine is built.
        if (flutterEngine != null) return

        initEngineAction(route)
    }

    private fun initEngineAction(route: String?) {
        val engineGroup = FlutterEngineGroup(W3.a())

        val options = FlutterEngineGroup.Options(W3.a()).apply {
            setInitialRoute(route)
        }
        flutterEngine = engineGroup.createAndRunEngine(options)

        // Cached under the fixed id, so isEngineExist reports true until onDestroyActivity removes
        // it.
        FlutterEngineCache.getInstance().put(P24_FLUTTER_ENGINE_ID, flutterEngine)


        flutterEngine?.let {
            backgroundWorkDelegate = BackgroundWorkDelegate(it)
            eventDelegate = P24FlutterEventDelegate(it)
            // isReady becomes true only when the method delegate invokes this callback.
            methodDelegate = P24FlutterMethodDelegate(it) { onEngineReady() }
        }
    }

    fun onDestroyActivity() {
        isActivityOnFocus = false
        isActivityOpened = false

        FlutterEngineCache.getInstance().remove(P24_FLUTTER_ENGINE_ID)
        flutterEngine?.destroy()
        flutterEngine = null
        isReady = false
    }

    // Marks the engine ready and runs the actions queued until then
    fun onEngineReady() {
        isReady = true
        eventDelegate?.ready()
        backgroundWorkDelegate?.ready()
        // The single readyAction runs before the listed actions, and each is cleared afterwards so
        // it runs only once.
        readyAction?.invoke()
        readyAction = null
        readyActionList.forEach { it.invoke() }
        readyActionList.clear()
    }

    /**
     * Unlike callMethodAfterInitialization, this queues every action. When the engine is already
     * ready, it runs the action at once on the caller's thread.
     */
    fun addCallMethodAfterInitialization(readyAction: () -> Unit) {
        if (isReady) {
            readyAction.invoke()
            return
        }
        readyActionList.add(readyAction)
    }

    fun callMethodAfterInitialization(readyAction: () -> Unit) {
        if (isReady) {
            readyAction.invoke()
            return
        }
        this.readyAction = readyAction
    }

    fun sendEvent(hostEvent: HostEvent, payload: String? = null) {
        eventDelegate?.sendEvent(hostEvent, payload)
    }

    /** Tells the Flutter side that the logout ended the user's channels session. */
    fun clearDataOnLogout() = sendEvent(HostEvent.logoutChannels)

    fun showService(serviceId: String, serviceData: String) {
        eventDelegate?.showService(serviceId, serviceData)
    }

    fun sendEvent(hostEvent: HostEvent, nativeResult: NativeResult<*>) {
        eventDelegate?.sendEvent(hostEvent, nativeResult)
    }

    fun sendEvent(hostEvent: HostEvent, inputData: HostEventInputData) {
        eventDelegate?.sendEvent(hostEvent, inputData)
    }


    @Throws(JSONException::class)
    fun getChannelsPayload(data: String): String {
        return P24FlutterEventDelegate.prepareChannelsPayload(data)
    }

    fun onActivityCreate(
        fragmentActivity: FragmentActivity,
        savedInstanceState: Bundle?,
    ) {
        methodDelegate?.onActivityCreate(fragmentActivity, savedInstanceState)
    }

    fun onStartActivity() {
        isActivityOpened = true
    }

    fun isEngineExist(): Boolean {
        return FlutterEngineCache.getInstance().contains(P24_FLUTTER_ENGINE_ID)
    }

    fun reInitEngine() {
        onDestroyActivity()
        initEngine("")
    }

    fun finishActivityIfFlutterRunning(activity: Activity): Boolean {
        // Finishes the activity and returns true when the Flutter activity is open or this
        // activity is not its task's root. For example, opened false and task root true returns
        // false and leaves the activity running.
        if (isActivityOpened || !activity.isTaskRoot) {
            activity.finish()
            return true
        } else {
            return false
        }
    }

    fun bindPlugins(activity: FragmentActivity, activityDelegate: ExclusiveAppComponent<Activity>) {
        isDetachedFromActivity = false

        // The flag flips even when no engine exists, because the null check skips the attach call.
        flutterEngine?.activityControlSurface?.attachToActivity(activityDelegate, activity.lifecycle)
    }

    fun detachPlugins() {
        flutterEngine?.activityControlSurface?.detachFromActivity()

        isDetachedFromActivity = true
    }


    /**
     * Without a background-work delegate, the caller gets a fresh subject that no one else holds,
     * so it never emits.
     */
    fun executeBackgroundEvent(backgroundWorkEvent: BackgroundWorkEvent, inputValues: String? = null): PublishSubject<Any> =
        backgroundWorkDelegate?.executeBackgroundEvent(backgroundWorkEvent, inputValues) ?: PublishSubject.create<Any>()

}
