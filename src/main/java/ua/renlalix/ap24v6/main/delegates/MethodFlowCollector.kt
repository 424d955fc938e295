/*
 * Collects P24FlutterMethodExecuteHelper.methodSharedFlow in the calling coroutine, passing each
 * value to the collector that o builds from activityDelegate and 7.
 */
package ua.renlalix.ap24v6.main.delegates

import androidx.compose.material3.o
import ua.renlalix.ap24v6.flutterbridge.P24FlutterMethodExecuteHelper

class MethodFlowCollector(private val activityDelegate: RetryActivityDelegate) {
    suspend fun collectMethods() {
        P24FlutterMethodExecuteHelper.methodSharedFlow.collect(o(activityDelegate, 7))
    }
}
