// Stands in for helpers of an obfuscated library class: builders of navigation commands.
package com.google.android.gms.internal.mlkit_vision_text_common

import kotlin.reflect.KClass
import ua.renlalix.core.navigation.ActivityRoute
import ua.renlalix.core.navigation.CallbackCommand
import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.NavMapKey
import ua.renlalix.core.navigation.NavigationCallback
import ua.renlalix.core.navigation.NavigationStack

object g0 {

    /** A command that hands the screen request for destination to handler. */
    @JvmStatic
    fun a(destination: Destination, handler: (Any?) -> Any?): CallbackCommand =
        CallbackCommand(NavMapKey(destination), NavigationCallback { request -> handler(request) })

    /** A command that opens screen (an activity or a fragment) for destination. */
    @JvmStatic
    fun b(destination: Destination, screen: KClass<out Any>): ActivityRoute =
        ActivityRoute(NavMapKey(destination), screen)

    /** Marks every command of stack as shown, so opening it is reported to analytics. */
    @JvmStatic
    fun c(stack: NavigationStack) {
        stack.items.forEach { it.shown = true }
    }
}
