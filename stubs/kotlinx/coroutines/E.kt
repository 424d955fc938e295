// Stands in for a renamed helper class of kotlinx.coroutines (kotlinx.coroutines.E): x is `launch` with its
// default-argument mask, for callers that hold the coroutine body as a compiled suspend lambda object.
package kotlinx.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object E {

    /**
     * Launches block in scope and returns its Job. Bit 1 of mask means "no context given" (the scope's own
     * context is used), bit 2 "no start given" (CoroutineStart.DEFAULT).
     */
    @JvmStatic
    fun x(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Any?>, Any?>,
        mask: Int
    ): Job {
        val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val st = if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
        return scope.launch(ctx, st) {
            suspendCoroutineUninterceptedOrReturn<Any?> { cont -> block.invoke(this, cont) }
        }
    }
}
