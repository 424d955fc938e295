/*
 * Receives an activity result and hands it to a ConfirmFlowFactory. It does this either at once or
 * after the factory's response handler finishes its own stream. Kind 0 expects a bare
 * ConfirmResult. Any other kind expects a ConfirmEventWithArgs and passes only its inner confirm
 * event to the handler.
 */
package unnamed

import androidx.activity.result.ActivityResultCallback
import ua.renlalix.ap24v6.network.ConfirmEventWithArgs
import ua.renlalix.ap24v6.network.ConfirmResult
import ua.renlalix.core.utils.ioToMain

class ConfirmResultCallback(val handler: Any?, val kind: Int) : ActivityResultCallback<Any?> {

    override fun onActivityResult(p1: Any?) {
        when(kind) {
            0 -> {
                val result = p1 as ConfirmResult
                (handler as ConfirmFlowFactory).run {
                    // A null from the handler means there is nothing to wait for, so the result
                    // goes to the callback at once. Otherwise delivery waits for the returned
                    // stream.
                    val disposable = responseHandler.handleConfirmResult(result)
                    if (disposable == null) {
                        callback.invoke(result)
                    } else {
                        // On success, ConfirmResponseCallback forwards the emitted value to the
                        // callback. On failure, ConfirmErrorHandler receives the error together
                        // with the original result.
                        disposable
                            .ioToMain()
                            .doOnDispose(ConfirmDisposeAction(0, this, result))
                            .subscribe(
                                ConsumerAdapter(1, ConfirmResponseCallback(this, 1)),
                                ConsumerAdapter(2, ConfirmErrorHandler(0, this, result))
                            )
                    }
                }
            }
            else -> {
                val result = p1 as ConfirmEventWithArgs
                (handler as ConfirmFlowFactory).run {
                    // Only the inner event is handled. On success, the emitted result is rewrapped
                    // with this event's arguments. On error, the original event is passed on
                    // unchanged.
                    val disposable = responseHandler.handleConfirmResult(result.confirmCallbackEvent)
                    if (disposable == null) {
                        callback.invoke(result)
                    } else {
                        disposable
                            .ioToMain()
                            .doOnDispose(ConfirmDisposeAction(1, this, result))
                            .subscribe(
                                ConsumerAdapter(3, ConfirmResultEventCallback(this, result, 0)),
                                ConsumerAdapter(4, ConfirmResultEventCallback(this, result, 1))
                            )
                    }
                }
            }
        }
    }
}
