// Stands in for helpers of an obfuscated library class: restoring an expired session for a screen.
package com.google.android.gms.internal.mlkit_vision_text_common

import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.p24core.auth.IntentLauncher

object y4 {

    /**
     * Asks for the session to be restored for the screen behind screenCallback; the result
     * reaches launcher's callback. A refused restore (another auth flow is running) launches
     * nothing.
     */
    @JvmStatic
    fun a(screenCallback: Any, launcher: IntentLauncher) {
        AuthSessionManager.restoreSessionInternal(null, false)?.let { launcher.launch(it, true) }
    }
}
