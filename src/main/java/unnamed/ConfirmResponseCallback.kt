package unnamed

import ua.renlalix.ap24v6.network.ConfirmResult

class ConfirmResponseCallback(val owner: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when(kind) {
            0 -> {
                // Only kind 0 returns a value from processing. Other kinds forward the result to
                // the callback and return Unit.
                return ConfirmResponseHandler.processResult(owner as String, p1 as ConfirmResult)
            }
            else -> {
                (owner as ConfirmFlowFactory).callback.invoke(p1 as ConfirmResult)
            }
        }
        return Unit
    }
}
