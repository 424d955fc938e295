/*
 * Collects P24FlutterMethodExecuteHelper.methodSharedFlow in the calling coroutine, passing each
 * value to the collector that o builds from state and 6.
 */
package ua.renlalix.ap24v6.main.delegates

import androidx.compose.material3.o
import androidx.compose.runtime.Q
import ua.renlalix.ap24v6.flutterbridge.P24FlutterMethodExecuteHelper

class ComposeMethodCollector(private val state: Q) {
    suspend fun collectMethods() {
        P24FlutterMethodExecuteHelper.methodSharedFlow.collect(o(state, 6))
    }
}
