package ua.renlalix.ap24v6.network

import android.content.Intent
import android.os.Bundle
import ua.renlalix.p24core.auth.BaseIntentLauncher

/**
 * Launches the Intent it receives through authLauncher, passing true as the second argument.
 * AuthSessionManager.startReAuth hands over its args bundle (or null) instead of an Intent: then
 * the sign-in screen is launched with those args.
 */
class AuthLauncherLambda(val authLauncher: BaseIntentLauncher, val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        authLauncher.launch(o as? Intent ?: AuthManager.reAuthIntent(o as Bundle?), true)
    }
}
