/*
 * Passes a prepared confirmation Intent straight through to launch and turns the activity's reply
 * into a ConfirmCallbackEvent, so callers always get an event rather than null.
 */
package ua.renlalix.confirm.shared

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

internal open class SimpleConfirmActivityResultContract : ActivityResultContract<Intent, ConfirmCallbackEvent>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun getSynchronousResult(
        context: Context, input: Intent
    ): SynchronousResult<ConfirmCallbackEvent>? {
        return input.getConfirmCallbackEventFromSynchronousResult()
            ?.let { SynchronousResult(it) }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ConfirmCallbackEvent {
        // Whenever parseConfirmActivityResult yields null, the caller sees Cancel.
        return parseConfirmActivityResult(resultCode, intent) ?: ConfirmCallbackEvent.Cancel
    }
}
