/*
 * Routes Flutter method calls that need a host activity. sendData publishes them to UI collectors,
 * execute runs each operation id once, and a call parked by launchWhenActivityResumed is published
 * on the next onStart. Started state is tracked per lifecycle owner class, and named Flutter calls
 * are relayed to suspended observers.
 */
package ua.renlalix.ap24v6.flutterbridge

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter

object P24FlutterMethodExecuteHelper : DefaultLifecycleObserver {

    /**
     * With no replay, a value emitted while nobody collects is lost. DROP_OLDEST keeps tryEmit
     * from failing.
     */
    private val baseUiMethodSharedFlow: MutableSharedFlow<MethodData> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)


    private val activityResumeStateMap = mutableMapOf<String, Boolean>()
    private val executeSet: MutableSet<String> = mutableSetOf()

    private var cashedMethodData: MethodData? = null

    val methodSharedFlow: SharedFlow<MethodData>
        get() = baseUiMethodSharedFlow

    fun execute(data: MethodData, activityDelegate: P24ActivityDelegate) {
        // executeSet is never cleared, so a repeated operation id is ignored for the object's
        // lifetime.
        if (executeSet.contains(data.operationId)) return
        executeSet.add(data.operationId)

        data.flutterMethod.execute(
            data.operationId,
            data.payload,
            data.result,
            activityDelegate,
        )
    }

    fun sendData(data: MethodData) {
        baseUiMethodSharedFlow.tryEmit(data)
    }

    fun launchWhenActivityResumed(data: MethodData) {
        // Only the latest parked call is kept, and an earlier one is overwritten.
        cashedMethodData = data
    }

    override fun onStart(owner: LifecycleOwner) {
        // Keyed by class name, so two instances of one activity class share an entry.
        activityResumeStateMap[owner::class.java.name] = true

        cashedMethodData?.let {
            sendData(it)
            cashedMethodData = null
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        activityResumeStateMap[owner::class.java.name] = false
    }

    /**
     * True when any owner's latest event was onStart, and false when there are no owners.
     */
    fun isActivityResumed(): Boolean = activityResumeStateMap.values.firstOrNull { it } ?: false

    fun getSubscriptionCount(): Int = baseUiMethodSharedFlow.subscriptionCount.value

    /** Every method Flutter calls, by name, with its payload. */
    private val methodCalls: MutableSharedFlow<Pair<String, Any?>> =
        MutableSharedFlow(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun onMethodCalled(methodName: String, payload: Any?) {
        methodCalls.tryEmit(methodName to payload)
    }

    /**
     * Reports each call of [methodName] from Flutter to [requestCallback], with its payload (as
     * text, under "payload") and the method name. Suspends while collecting.
     */
    suspend fun observeFlutterMethodCallResponses(methodName: String, requestCallback: (Bundle?, String) -> Unit) {
        methodCalls.filter { it.first == methodName }.collect { (name, payload) ->
            requestCallback(Bundle().apply { putString("payload", payload?.toString()) }, name)
        }
    }
}
