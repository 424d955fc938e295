// Stands in for a merged flow-collector class of the app (androidx.compose.material3.o): o(delegate, 6 or 7) runs each
// Flutter method taken from the shared method flow on the given activity delegate.
package androidx.compose.material3

import kotlinx.coroutines.flow.FlowCollector
import ua.renlalix.ap24v6.flutterbridge.MethodData
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.ap24v6.flutterbridge.P24FlutterMethodExecuteHelper

class o(private val delegate: Any, private val kind: Int) : FlowCollector<MethodData> {

    override suspend fun emit(value: MethodData) {
        P24FlutterMethodExecuteHelper.execute(value, delegate as P24ActivityDelegate)
    }
}
