/*
 * Connects a FlutterEngine to native method handlers over two channels: calls arrive on a
 * MethodChannel, are matched by name to a HostMethod and routed either to a background handler or
 * to a UI handler that runs at once or is handed to P24FlutterMethodExecuteHelper. Replies return
 * through the call's one-shot result on the UI thread or, when tagged with an operationId, as
 * events on an EventChannel whose sink is stored once Flutter listens. The nested forwarder
 * carries activity creation to method classes that declare hooks, and an optional observer hears
 * of each dispatched call.
 */
package ua.renlalix.ap24v6.flutterbridge.methods

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.internal.mlkit_vision_text_common.r0
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.subjects.PublishSubject
import ua.renlalix.ap24v6.flutterbridge.MethodData
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.ap24v6.flutterbridge.P24FlutterMethodExecuteHelper
import ua.renlalix.ap24v6.flutterbridge.methods.methods.BaseBackgroundFlutterMethod
import ua.renlalix.ap24v6.flutterbridge.methods.methods.BaseFlutterMethod
import ua.renlalix.ap24v6.flutterbridge.methods.methods.BaseUiFlutterMethod
import ua.renlalix.ap24v6.flutterbridge.methods.methods.FlutterMethodDelegateCreatorWithHooks
import ua.renlalix.ap24v6.flutterbridge.methods.methods.FlutterMethodResult
import ua.renlalix.ap24v6.flutterbridge.methods.methods.FlutterMethodWithLifecycleAware
import ua.renlalix.ap24v6.flutterbridge.methods.methods.getMethodDelegate
import ua.renlalix.ap24v6.flutterbridge.methods.methods.getMethodDelegateCreator
import ua.renlalix.ap24v6.flutterbridge.onUiThread
import ua.renlalix.core.logger.Logger
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.p24core.auth.LauncherProvider
import java.util.HashMap

/**
 * Dispatches [HostMethod] calls coming from flutter.
 *
 *
 * Method handlers are in [ua.renlalix.ap24v6.flutterbridge.methods.methods].
 */
class P24FlutterMethodDelegate(
    flutterEngine: FlutterEngine,
    onReadyCallback: () -> Unit
) {

    /**
     * Callbacks to subscribe to when a method is called from flutter
     */
    var onCallMethodCallback: ((hostMethod: HostMethod, data: Any?) -> Unit)? = null

    /**
     * Null until Flutter listens on the callback channel; while it is null, sendMethodResult drops
     * its event without any error.
     */
    private var methodCallback: EventChannel.EventSink? = null
    internal val logger: Logger = LoggerFactory.getInstance()
    private val flutterHostMethodsEventsForwarder = FlutterHostMethodsEventsForwarder()

    init {
        EventChannel(
            flutterEngine.dartExecutor,
            "channel_p24f/method/callback"
        ).setStreamHandler(
            object : EventChannel.StreamHandler {
                // The sink is kept for the delegate's lifetime: onCancel does not clear it, so
                // later events still go to the last sink received.
                override fun onListen(o: Any?, eventSink: EventChannel.EventSink) {
                    methodCallback = eventSink
                }

                override fun onCancel(o: Any?) = Unit
            }
        )
        // Every incoming call is passed, with this delegate and the ready callback, to the
        // companion's onMethodCall, which does all routing.
        MethodChannel(flutterEngine.dartExecutor, "channel_p24f/method")
            .setMethodCallHandler { call, result ->
                onMethodCall(this, onReadyCallback, call, result)
            }
    }

    /**
     * Each call rebuilds the hook set and asks the matching creators for method instances, so it
     * should run once per activity creation.
     */
    fun onActivityCreate(activity: FragmentActivity, savedInstanceState: Bundle?) {
        flutterHostMethodsEventsForwarder.onActivityCreate(activity, savedInstanceState)
    }

    /**
     * An IllegalStateException escaping onUiThread is logged instead of being thrown, so a failed
     * reply does not propagate to the code that sent it.
     */
    fun onSafelyUiThread(action: () -> Unit) {
        try {
            onUiThread(action)
        } catch (e: IllegalStateException) {
            logger.e(e)
        }
    }

    /**
     * Sends [operationId] & [data] to flutter
     */
    internal fun sendMethodResult(
        operationId: String?,
        data: Any? = null
    ) {
        // Flutter receives a map with keys operationId and payload, and matches it to a pending
        // operation by the id.
        methodCallback?.success(
            mapOf<String, Any?>(
                "operationId" to operationId,
                "payload" to data
            )
        )
    }

    /**
     * Wraps a one-shot MethodChannel.Result: error, notImplemented and plain success reply on the
     * UI thread, while success with an operationId is sent as an event and leaves the result
     * untouched.
     */
    private fun flutterMethodDelegateResult(result: MethodChannel.Result): FlutterMethodResult {
        return object : FlutterMethodResult {
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                logger.d("ap24v6 result error errorCode:$errorCode errorMessage:$errorMessage errorDetails:$errorDetails")
                onSafelyUiThread {
                    result.error(errorCode, errorMessage, errorDetails)
                }
            }

            override fun notImplemented() {
                logger.d("ap24v6 result notImplemented")
                onSafelyUiThread {
                    result.notImplemented()
                }
            }

            override fun success(data: Any?) {
                logger.d("ap24v6 result success:$data")
                onSafelyUiThread {
                    result.success(data)
                }
            }

            override fun success(operationId: String, data: Any?) {
                logger.d("ap24v6 result success operationId:$operationId payload:$data")
                sendMethodResult(
                    operationId = operationId,
                    data = data
                )
            }
        }
    }

    /**
     * Helper that forwards activity events to the flutter methods that need them.
     */
    class FlutterHostMethodsEventsForwarder {

        /**
         * Representation of an object that will be called by a method call.
         */
        class Entry<T : Any>(
            private val clazz: Class<T>,
            private val callback: (BaseFlutterMethod) -> Unit
        ) {

            /**
             * Is [argClazz] a subclass of [clazz]
             */
            fun check(argClazz: Class<*>): Boolean = clazz.isAssignableFrom(argClazz)

            fun invoke(method: BaseFlutterMethod) {
                callback(method)
            }
        }

        /**
         * For each host method with a [FlutterMethodDelegateCreatorWithHooks], invokes every
         * matching [Entry] on the created method.
         */
        private fun invokeCallbacks(hooks: Set<Entry<*>>) {
            // The method class is tested, not an instance, and an instance is created only when at
            // least one hook matches; all matching hooks then share that single instance for the
            // host method.
            HostMethod.values().forEach { hostMethod ->
                val delegateCreator = getMethodDelegateCreator(hostMethod)
                if (delegateCreator is FlutterMethodDelegateCreatorWithHooks<*>) {
                    val baseFlutterMethodClass = delegateCreator.getBaseFlutterMethodClass()

                    var flutterMethod: BaseFlutterMethod? = null
                    hooks
                        .filter { it.check(baseFlutterMethodClass.java) }
                        .forEach {
                            // Created on the first matching hook only, so the non-null assertion
                            // below always sees an instance.
                            if (flutterMethod == null) flutterMethod = delegateCreator.create()
                            it.invoke(flutterMethod!!)
                        }
                }
            }
        }

        /**
         * Forwards activity creation to the flutter methods that implement
         * [LauncherProvider] or [FlutterMethodWithLifecycleAware].
         */
        fun onActivityCreate(activity: FragmentActivity, savedInstanceState: Bundle?) {

            // setOf keeps insertion order, so for a method class implementing both interfaces the
            // LauncherProvider hook runs before onActivityCreate.
            val activityCallback2 = setOf(
                Entry(
                    LauncherProvider::class.java,
                    {
                        r0.c(activity, it as LauncherProvider)
                    }
                ),
                Entry(
                    FlutterMethodWithLifecycleAware::class.java,
                    {
                        (it as FlutterMethodWithLifecycleAware).onActivityCreate(
                            activity,
                            savedInstanceState
                        )
                    }
                ),
            )

            invokeCallbacks(activityCallback2)
        }
    }

    companion object {

        /**
         * Implementation of a call to [flutterMethod] method.
         */
        fun executeBaseUiMethod(
            operationId: String,
            data: Any?,
            flutterMethod: BaseUiFlutterMethod,
            result: FlutterMethodResult
        ) {
            // Bundles everything the helper needs to run the method later, including the result
            // that will carry its reply.
            val methodData = MethodData(
                operationId = operationId,
                payload = data,
                flutterMethod = flutterMethod,
                result = result
            )

            // Example: with isExecuteWithoutActivity true, zero helper subscriptions or an
            // activity that is not resumed lead to immediate execution; only a subscribed helper
            // with a resumed activity receives the data instead.
            if (flutterMethod.isExecuteWithoutActivity()) {
                when {
                    P24FlutterMethodExecuteHelper.getSubscriptionCount() != 0 && P24FlutterMethodExecuteHelper.isActivityResumed() -> {
                        P24FlutterMethodExecuteHelper.sendData(methodData)
                    }
                    else -> {
                        // The activity delegate's result subject never emits. Its
                        // launchWhenActivityResumed call is passed to the helper, so that work
                        // waits for a resumed activity.
                        val activityDelegate = object : P24ActivityDelegate {
                            override val startRetryActivityLiveData: SingleLiveData<Intent> = SingleLiveData()
                            override val onActivityResultSubject: PublishSubject<ua.renlalix.ap24v6.flutterbridge.OnActivityResultModel> = PublishSubject.create()
                            override fun launchWhenActivityResumed(methodData: MethodData) {
                                P24FlutterMethodExecuteHelper.launchWhenActivityResumed(methodData)
                            }
                        }

                        flutterMethod.execute(
                            operationId = operationId,
                            argument = data,
                            result = result,
                            activityDelegate = activityDelegate
                        )
                    }
                }
            } else {
                // Methods that need an activity always go to the helper, whatever its subscription
                // or resume state.
                P24FlutterMethodExecuteHelper.sendData(data = methodData)
            }
        }

        /**
         * What happens when a flutter method is called
         */
        private fun onMethodCall(
            delegate: P24FlutterMethodDelegate,
            onReadyCallback: () -> Unit,
            call: MethodCall,
            result: MethodChannel.Result
        ): Unit = with(delegate) {
            with(delegate.logger) { i("P24FlutterMethodDelegate MethodChannel ${call.method} ${call.arguments}") }
            // Arguments that are not a HashMap give null args, and with them a null operationId
            // and payload.
            val args = call.arguments as? HashMap<*, *>
            // Each call, ready and unknown names included, needs a String operationId in its
            // argument map; otherwise this cast throws before any dispatch.
            val operationId = args?.get("operationId") as String
            val payload = args?.get("payload")
            // The helper learns of every call before the name is checked, so unknown methods and
            // ready are reported too.
            P24FlutterMethodExecuteHelper.onMethodCalled(call.method, payload)

            // Unknown names are logged and answered with notImplemented through result.
            val hostMethod = HostMethod.values().firstOrNull { it.name == call.method }
            if (hostMethod == null) {
                logger.i("MethodChannel hostMethod not implemented: ${call.method}")
                result.notImplemented()
                return
            }

            // Ready only fires the callback: it sends no reply through result and does not reach
            // onCallMethodCallback.
            if (hostMethod == HostMethod.ready) {
                onReadyCallback.invoke()
                return
            }

            val flutterMethod: BaseFlutterMethod? = getMethodDelegate(hostMethod)

            // Background methods receive no operationId; they reply through the wrapper, which can
            // still send an id-tagged event.
            if (flutterMethod is BaseBackgroundFlutterMethod) {
                flutterMethod.execute(
                    argument = payload,
                    result = flutterMethodDelegateResult(result)
                )
            } else if (flutterMethod is BaseUiFlutterMethod) {
                executeBaseUiMethod(
                    operationId = operationId,
                    data = payload,
                    flutterMethod = flutterMethod,
                    result = flutterMethodDelegateResult(result)
                )
            }

            // Notify that the method was called
            if (flutterMethod != null) {
                // Runs for any non-null delegate, even one that is neither a background nor a UI
                // method and so was not executed above.
                delegate.onCallMethodCallback?.invoke(hostMethod, payload)
            }
        }

    }

}
