// Stands in for helpers of an obfuscated library class: starting the Flutter engine on the service a screen opens with.
package com.google.android.gms.internal.mlkit_vision_text_common

import android.app.Activity
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine

object N {

    /** Starts the shared Flutter engine with serviceArgs as its first route, unless it runs already. */
    @JvmStatic
    fun a(activity: Activity, serviceArgs: String) = P24FlutterEngine.initEngine(serviceArgs)
}
