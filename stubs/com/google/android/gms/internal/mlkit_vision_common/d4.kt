// Stands in for helpers of an obfuscated library class: the way back to the main screen.
package com.google.android.gms.internal.mlkit_vision_common

import ua.renlalix.ap24v6.services.main_navigation.Main
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.Navigator

object d4 {

    /** Opens the main screen and clears the back stack. */
    @JvmStatic
    fun a(navigator: Navigator) {
        navigator.navigateTo(Main.home, config = Config(clearStack = true))
    }
}
