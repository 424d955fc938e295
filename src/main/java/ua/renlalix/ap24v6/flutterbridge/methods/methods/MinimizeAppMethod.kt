/*
 * Sends the app task to the background and may show a long toast. The argument is converted with
 * V.a and parsed as JSON, and its "baseMsgId" and "message" fields drive the work. A message that
 * carries an id runs only if that id is still in PendingMessages.pending, and the run removes the
 * id.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.widget.Toast
import com.google.android.gms.internal.mlkit_vision_text_common.V
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.PendingMessages
import ua.renlalix.core.jsonconverter.JsonConverterFactory

class MinimizeAppMethod : BaseBackgroundFlutterMethod() {

    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        (arguments)?.let { args ->
            val message = JsonConverterFactory.getInstance().parse(V.a(args))
            val baseMsgId = message?.getField("baseMsgId")?.asString()
            val toastText = message?.getField("message")?.asString()

            // A message with an id is handled only while it is still pending
            var shouldProceed = true
            // A message with no id, or with an empty one, always goes ahead.
            if (!baseMsgId.isNullOrEmpty()) {
                synchronized(PendingMessages.lock) {
                    // remove returns true only for the first call with a given id, so a repeated
                    // message with the same id stops here; the shared lock guards the set against
                    // other threads.
                    shouldProceed = PendingMessages.pending.remove(baseMsgId)
                }
            }

            if (!shouldProceed) {
                return
            }

            // With no activity the move is skipped, but the toast below is still shown.
            App.getInstance().startupController.activity?.moveTaskToBack(true)
            if (!toastText.isNullOrEmpty()) {
                Toast.makeText(App.getInstance(), toastText, Toast.LENGTH_LONG)
                    .show()
            }
        }
    }
}
