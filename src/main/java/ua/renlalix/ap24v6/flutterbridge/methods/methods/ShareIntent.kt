/*
 * Opens the system share sheet with the call's param as plain text, titled by the share string
 * resource. Nothing happens when no activity is attached, and result is never answered.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.content.Intent
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate

class ShareIntent : BaseUiFlutterMethod() {
    override fun execute(
        operationId: String,
        param: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate
    ) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            // toString on a null param gives the text "null".
            putExtra(Intent.EXTRA_TEXT, param.toString())
            type = "text/plain"
        }

        activityDelegate.activity?.apply {
            startActivity(Intent.createChooser(intent, activityDelegate.activity?.getString(R.string.share)))
        }
    }
}
