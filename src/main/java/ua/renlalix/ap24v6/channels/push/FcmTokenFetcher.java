package ua.renlalix.ap24v6.channels.push;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import ua.renlalix.core.logger.Logger;
import ua.renlalix.core.logger.LoggerFactory;

public final class FcmTokenFetcher {

    public final Logger logger = LoggerFactory.INSTANCE.getInstance();

    /**
     * Asks the default Firebase instance for the token and waits for the task.
     */
    public final String fetchToken() {
        try {
            final Object result = Tasks.await(FirebaseMessaging.getInstance().getToken());
            // Throws ClassCastException if the task result is not a String.
            return (String) result;
        } catch (Exception e) {
            // Logs the failure and rethrows it (a checked one wrapped), so callers still see it.
            logger.e("Failed to get FCM token " + e);
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }
}
