// Stands in for helpers of an obfuscated library class: builders of navigation commands that leave the native screens.
package com.google.android.gms.internal.mlkit_vision_common

import android.app.Activity
import com.google.android.gms.internal.mlkit_vision_text_common.g0
import ua.renlalix.ap24v6.main.launchers.FlutterLauncher
import ua.renlalix.core.navigation.CallbackCommand
import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.NavMapKey
import ua.renlalix.core.navigation.NavigationCallback

object g4 {

    /** A command that opens the Flutter service route, passing on the request's JSON arguments. */
    @JvmStatic
    fun a(destination: Destination, route: String): CallbackCommand =
        CallbackCommand(NavMapKey(destination), NavigationCallback { request ->
            (request.fragmentManager as? Activity)?.let {
                FlutterLauncher.startServiceWithAnimation(it, route, request.argumentsJson)
            }
        })

    /** A command that hands the screen request for destination to handler. */
    @JvmStatic
    fun b(destination: Destination, handler: (Any?) -> Any?): CallbackCommand = g0.a(destination, handler)
}
