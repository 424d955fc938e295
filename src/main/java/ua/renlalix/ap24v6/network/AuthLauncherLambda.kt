package ua.renlalix.ap24v6.network

import android.content.Intent
import ua.renlalix.p24core.auth.BaseIntentLauncher

/**
 * Launches the Intent it receives (the log-in form's, from AuthSessionManager.startReAuth) through
 * authLauncher, passing true as the second argument.
 */
class AuthLauncherLambda(val authLauncher: BaseIntentLauncher, val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        authLauncher.launch(o as Intent, true)
    }
}
