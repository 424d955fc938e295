/*
 * Starts re-authentication from Flutter and answers every waiting call with whether the auth
 * result was an ExceptionAuthError. execute may check session expiry, queues the result, and gets
 * an auth intent from AuthManager, which activityResultHolder launches. On a ServicesActivity the
 * work runs on its handler and its blur is turned on, and a weak reference lets the launcher
 * callback turn the blur off. The callback answers all queued results and clears the queue.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.content.Intent
import java.lang.ref.WeakReference
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.ap24v6.main.ServicesActivity
import ua.renlalix.ap24v6.network.AuthManager
import ua.renlalix.p24core.auth.DefaultIntentLauncher
import ua.renlalix.p24core.auth.ExceptionAuthError
import ua.renlalix.p24core.auth.IntentLauncher
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore
import ua.renlalix.p24core.utils.SessionSettings

class NeedReAuth : BaseUiFlutterMethod(), LauncherProvider {
    var activity: WeakReference<ServicesActivity>? = null
    /**
     * Calls made while one re-auth is still pending pile up here, and all of them get the same
     * answer.
     */
    private var resultsList = mutableListOf<FlutterMethodResult>()

    override fun execute(
        operationId: String,
        arguments: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate
    ) {
        val map = arguments as? Map<*, *>
        // A missing map or key gives true; a value that is not a Boolean throws on this cast.
        val shouldClearSession = (map?.get("clearSession") as Boolean?) ?: true
        val currentActivity = activityDelegate.activity
        if (shouldClearSession) {
            SessionSettings.checkSessionExpiry()
        }
        // With no activity nothing is queued and the call is never answered.
        if (currentActivity != null) {
            if (currentActivity is ServicesActivity) {
                // Held weakly, so this object does not keep a closed activity alive.
                activity = WeakReference(currentActivity)
                with(currentActivity) {
                    // Posted before the auth step, and the handler runs posts in order, so the
                    // blur is on before the auth intent launches.
                    handler.post {
                        blurView?.blurController?.setBlurEnabled(true)
                    }
                    // Queued on the calling thread before the auth step is posted, so the result
                    // is already in the list when the launcher callback runs.
                    resultsList += result
                    handler.post {
                        with(AuthManager) {
                            val launchIntent: (Intent) -> Unit = {
                                activityResultHolder.launch(it, false)
                            }
                            // An active session yields the intent at once, otherwise it is requested
                            if ((sessionData as SessionStateStore).isSessionActive()) {
                                // If no intent comes back nothing launches, and the result stays
                                // queued until a later launch answers it.
                                getAuthIntent(null, false)?.let(launchIntent)
                            } else {
                                requestAuthIntent(null, launchIntent)
                            }
                        }
                    }
                }
            } else {
                // Any other activity runs the same auth step at once on the calling thread, with
                // no blur.
                resultsList += result
                with(AuthManager) {
                    val launchIntent: (Intent) -> Unit = {
                        activityResultHolder.launch(it, false)
                    }
                    if ((sessionData as SessionStateStore).isSessionActive()) {
                        getAuthIntent(null, false)?.let(launchIntent)
                    } else {
                        requestAuthIntent(null, launchIntent)
                    }
                }
            }
        }
    }

    /**
     * Only activityResultHolder is exposed through LauncherProvider.
     */
    override fun getActivityResultLaunchers(): List<IntentLauncher> = listOf(activityResultHolder)

    /**
     * The returned intent decides the answer for every queued call, for example two queued calls
     * both get true when an ExceptionAuthError comes back.
     */
    private val activityResultHolder: IntentLauncher =
        DefaultIntentLauncher { intent ->
            val isException = intent is ExceptionAuthError
            resultsList.forEach {
                it.success(isException)
            }

            // The blur is turned off only if the ServicesActivity is still reachable.
            activity?.get()?.blurView?.blurController?.setBlurEnabled(false)

            // Cleared so that the next re-auth does not answer these calls again.
            resultsList.clear()
        }
}
