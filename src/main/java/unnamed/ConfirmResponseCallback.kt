/*
 * Passes a ConfirmResult emitted by a stream to the owning ConfirmFlowFactory's callback and
 * returns Unit. Kind is ignored, so every instance behaves the same.
 */
package unnamed

import ua.renlalix.ap24v6.network.ConfirmResult

class ConfirmResponseCallback(val owner: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when(kind) {
            else -> {
                (owner as ConfirmFlowFactory).callback.invoke(p1 as ConfirmResult)
            }
        }
        return Unit
    }
}
