/*
 * Works like the plain confirmation contract but pairs the event with a Bundle from the
 * "extra_confirm_user_args" extra. For a synchronous result that Bundle comes from the input
 * Intent; otherwise it comes from the reply Intent.
 */
package ua.renlalix.confirm.shared

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

open class SimpleConfirmActivityResultWithArgsContract :
    ActivityResultContract<Intent, ConfirmResultWithBundle>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun getSynchronousResult(
        context: Context, input: Intent
    ): SynchronousResult<ConfirmResultWithBundle>? {
        // A non-null event here lets the launcher return the result at once without starting an
        // activity.
        return input.getConfirmCallbackEventFromSynchronousResult()?.let { event ->
            val args =
                input.getBundleExtra("extra_confirm_user_args")
            ConfirmResultWithBundle(event, args).let { SynchronousResult(it) }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ConfirmResultWithBundle {
        // A missing reply Intent gives Cancel with no arguments, and parseConfirmActivityResult is
        // never called.
        return if (intent == null) {
            ConfirmResultWithBundle(ConfirmCallbackEvent.Cancel, null)
        } else {
            ConfirmResultWithBundle(
                parseConfirmActivityResult(resultCode, intent) ?: ConfirmCallbackEvent.Cancel,
                intent.getBundleExtra("extra_confirm_user_args")
            )
        }
    }
}
