/*
 * Handles three kinds of callback input chosen by an integer mode, casting the untyped argument to
 * the type that mode expects, so a mismatched argument throws ClassCastException. Mode 0 reads the
 * key type and reference from a confirmation event and sends the outcome to the view model. Mode 1
 * forwards edited password text. Any other mode attaches a new mode 1 handler to a text watcher's
 * after-change hook.
 */
package ua.renlalix.ap24v6.services.eds.create_password

import android.text.Editable

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.network.ConfirmCancel
import ua.renlalix.ap24v6.network.ConfirmEventWithArgs
import ua.renlalix.ap24v6.network.ConfirmSuccess
import ua.renlalix.ap24v6.network.ConfirmTimeout
import ua.renlalix.ap24v6.network.AuthFailure
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.TextWatcherDsl

// mode 0: confirm result, 1: password text change, other: text watcher setup
class CreatePasswordHandler(private val owner: CreateEdsPasswordFragment, private val mode: Int): (Any) -> Unit {

    override fun invoke(model: Any) {
        when (mode) {
            0 -> {
                model as ConfirmEventWithArgs
                // Events without arguments, or whose state.keyType is not an EdsSignType, are
                // dropped silently.
                val keyType = model.arguments?.getSerializable("state.keyType")
                        .takeIf { it is EdsSignType }
                        ?.let { it as EdsSignType } ?: return

                // A missing state.ref also ends handling before any progress state is touched.
                val ref = model.arguments?.getString("state.ref")
                        ?: return

                when (val result = model.confirmCallbackEvent) {
                    is ConfirmSuccess -> {
                        // Success only lowers the progress flag, while each failure branch calls
                        // clearProgressState instead.
                        owner.progressShown = false
                        owner.viewModel.onConfirmSuccess(keyType, ref)
                    }
                    is AuthFailure -> {
                        owner.clearProgressState()
                        owner.viewModel.onConfirmError(result.message)
                    }
                    is ConfirmCancel -> {
                        owner.clearProgressState()
                        owner.viewModel.onConfirmError(Message.Res(R.string.cs_errorCode_decline))
                    }
                    is ConfirmTimeout -> {
                        owner.clearProgressState()
                        owner.viewModel.onConfirmError(Message.Res(R.string.cs_errorCode_timeout))
                    }
                    else -> {
                        // Unrecognized results clear progress without reporting any error.
                        owner.clearProgressState()
                    }
                }
            }
            1 -> {
                model as Editable
                owner.viewModel.onPasswordTextChange(model.toString())
            }
            else -> {
                model as TextWatcherDsl
                // Each text change then arrives as an Editable in mode 1.
                model.after(CreatePasswordHandler(owner, 1))
            }
        }
    }
}
