// Stands in for helpers of an obfuscated library class: background events for the Flutter side and short messages.
package com.google.android.gms.internal.mlkit_vision_common

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.backgroundwork.BackgroundWorkEvent

object o4 {

    /** Sends event with its JSON payload to the Flutter side on behalf of activity. */
    @JvmStatic
    fun a(event: BackgroundWorkEvent, payload: String?, activity: AppCompatActivity) {
        P24FlutterEngine.executeBackgroundEvent(event, payload)
    }

    /** Shows message over activity. */
    @JvmStatic
    fun b(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    /** Shows message after activity has been closed; nothing is shown for a null message. */
    @JvmStatic
    fun c(activity: Activity, message: String?) {
        message ?: return
        Toast.makeText(activity.applicationContext, message, Toast.LENGTH_LONG).show()
    }
}
