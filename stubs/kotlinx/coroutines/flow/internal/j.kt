// Stands in for the coroutine body that ChannelFlowTransformLatest launches for each value (R8 renamed it
// kotlinx.coroutines.flow.internal.j): it runs the transform of flow on value, emitting into collector. It is
// handed to kotlinx.coroutines.E.x (launch) as a compiled suspend lambda: invoke(scope, continuation).
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class j(
    private val flow: m,
    private val collector: FlowCollector<*>,
    private val value: Any?,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        (flow.a as Function3<FlowCollector<*>, Any?, Continuation<Any?>, Any?>).invoke(collector, value, continuation)
}
