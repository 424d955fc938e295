/*
 * Gives two function-typed callbacks for a token request result. SuccessCallback passes a
 * non-empty token to pushSync.F. An empty token in SuccessCallback, or any result in
 * ErrorCallback, falls back to asking FirebaseMessaging for the token directly, with a
 * PushCallbackAdapter bound to the same pushSync.
 */
package ua.renlalix.ap24v6.channels.push

import android.text.TextUtils
import com.google.android.datatransport.runtime.i
import com.google.firebase.messaging.FirebaseMessaging
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.confirmcore.shared.create
import ua.renlalix.confirmcore.shared.logException
import ua.renlalix.core.logger.LoggerFactory

/**
 * Callbacks for the result of the Firebase push token request
 */
internal sealed class PushTokenSyncCallback(
    protected val pushSync: i
) : (Any?) -> Unit {

    /**
     * Callback for success with String parameter
     */
    class SuccessCallback(pushSync: i) : PushTokenSyncCallback(pushSync) {
        override fun invoke(p1: Any?) {
            // A non-String argument turns into null through the safe cast and is then handled like
            // an empty token.
            val token = p1 as? String
            LoggerFactory.getInstance()
                .d("PushTokenSync: token received = ${!token.isNullOrEmpty()}")
            // TextUtils.isEmpty treats null and "" alike, so both fall back to the direct Firebase
            // listener.
            if (!TextUtils.isEmpty(token)) {
                pushSync.F(token)
            } else {
                LoggerFactory.getInstance().d("PushTokenSync: token is empty, setting up listener")
                i.E("empty token from firebase")
                setupFirebaseTokenListener()
            }
        }
    }

    /**
     * Callback for error with Throwable parameter
     */
    class ErrorCallback(pushSync: i) : PushTokenSyncCallback(pushSync) {
        override fun invoke(p1: Any?) {
            val error = p1 as Throwable
            LoggerFactory.getInstance().e("PushTokenSync: error = ${error.message}")
            ServiceLocator.getConfirmService().create("fcm")
                .logException("getToken_error", error)
            i.E(error.message)
            // After logging, the token is requested again through the Firebase listener, whose
            // adapter has no further fallback.
            setupFirebaseTokenListener()
        }
    }

    /**
     * Both callbacks share this method; each call starts a fresh FirebaseMessaging token request
     * and attaches a new adapter, and that request's result decides the outcome.
     */
    protected fun setupFirebaseTokenListener() {
        LoggerFactory.getInstance().d("PushTokenSync: setupFirebaseTokenListener called")
        FirebaseMessaging.getInstance().token.addOnCompleteListener(PushCallbackAdapter(pushSync))
    }
}
