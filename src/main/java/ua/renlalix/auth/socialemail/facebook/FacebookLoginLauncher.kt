package ua.renlalix.auth.socialemail.facebook

import androidx.fragment.app.Fragment
import com.facebook.login.LoginManager
import java.lang.ref.WeakReference
import ua.renlalix.auth.facebook.FacebookBaseFormViewModel
import ua.renlalix.core.logger.DebugLogger

/**
 * The view model is held weakly, so this launcher does not keep it alive after its screen is gone.
 */
class FacebookLoginLauncher(callback: FacebookBaseFormViewModel<*>) {

    internal val logger: DebugLogger = DebugLogger()
    internal val callbackRef: WeakReference<FacebookBaseFormViewModel<*>> =
        WeakReference(callback)
    internal var activityRef: WeakReference<Fragment>? = null

    init {
        val callbackManager = FacebookLoginHolder.callbackManager
        val facebookCallback = com.google.zxing.qrcode.detector.c(15, this, callback, false)
        // Registers the login result callback under the login request code
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback)
    }


    /**
     * Does nothing if no fragment was attached or it has been collected; otherwise it either
     * starts the login activity or throws.
     */
    internal fun startLogin() {
        if (activityRef == null) return
        activityRef?.get()?.let { fragment ->
            val permissions = arrayOf<FacebookPermission>()
            val loginManager = LoginManager.getInstance()

            // Clears the current session before a new login; express login stays off for this
            // request.
            loginManager.logOut()
            // Publish permissions are not allowed in a read request. The result comes back to the
            // fragment under the login request code; if FacebookActivity can't be started, an
            // ERROR result is reported and the exception is thrown to the caller.
            loginManager.logInWithReadPermissions(fragment, permissions.map { it.value })
        }
    }

}
