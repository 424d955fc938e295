/*
 * Passes the payload's string form, the current activity and that activity's content root view to
 * Q.a.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.view.View
import com.google.android.gms.internal.mlkit_vision_text_common.Q
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate

open class UrlIntent : BaseUiFlutterMethod() {

    override fun execute(operationId: String, o: Any?, result: FlutterMethodResult, activityDelegate: P24ActivityDelegate) {
        // A null payload becomes the string "null", and with no activity or window the view
        // argument is null.
        val url = o.toString()
        val activity = activityDelegate.activity
        Q.a(url, activity, activityDelegate.activity?.window?.decorView?.findViewById<View>(android.R.id.content))
    }
}
