/*
 * Forwards the outcome of an event-handling stream to the factory's callback. Kind 0 pairs the
 * emitted ConfirmResult with the original event's arguments. Any other kind resends the original
 * event as it was.
 */
package unnamed

import ua.renlalix.ap24v6.network.ConfirmEventWithArgs
import ua.renlalix.ap24v6.network.ConfirmResult

class ConfirmResultEventCallback(
    val owner: ConfirmFlowFactory,
    val event: ConfirmEventWithArgs,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when(kind) {
            0 -> {
                owner.callback.invoke(ConfirmEventWithArgs(p1 as ConfirmResult, event.arguments))
            }
            else -> {
                owner.callback.invoke(event)
            }
        }
        return Unit
    }
}
