package unnamed

import io.reactivex.functions.Action

/**
 * Runs when the follow-up work of a confirm result is disposed before it ends: the factory's
 * callback then gets the original [result] (a ConfirmResult for kind 0, a ConfirmEventWithArgs
 * for kind 1) so the caller still hears of the flow.
 */
class ConfirmDisposeAction(val kind: Int, val owner: ConfirmFlowFactory, val result: Any?) : Action {
    override fun run() {
        owner.callback.invoke(result)
    }
}
