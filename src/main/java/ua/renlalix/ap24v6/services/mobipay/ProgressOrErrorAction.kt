/*
 * Lazily supplies Mobipay transfer UI helpers chosen by kind: 0 gives a progress dialog controller
 * bound to the owner's fragment, and any other value gives an error manager built from failure
 * handlers.
 */
package ua.renlalix.ap24v6.services.mobipay

import com.google.android.gms.internal.mlkit_vision_common.W3
import dynamic.components.R
import ua.renlalix.ap24v6.App
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.progress.ProgressDialogController

class ProgressOrErrorAction(val owner: MobipayTransferHolder, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Returns null when the fragment reference is missing or already cleared, so no
                // controller is created.
                owner.fragmentRef?.get()?.let {
                    ProgressDialogController(it.childFragmentManager)
                }
            }
            else -> {
                val app: App = W3.a()
                // Failures show a generic operation-failed message. MobiPayResultHandler's
                // FailureErrorManager is attached as an extension.
                ErrorManager()
                    .replace(MobiPayErrorHandler(Message.Res(R.string.operation_failed_please_try_again_later), app))
                    .extend(MobiPayResultHandler.FailureErrorManager(owner))
            }
        }
    }
}
