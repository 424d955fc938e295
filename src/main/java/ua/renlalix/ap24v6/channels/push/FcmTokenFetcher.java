package ua.renlalix.ap24v6.channels.push;

import com.google.android.gms.internal.mlkit_vision_barcode.L6;
import com.google.android.gms.tasks.k;
import com.google.android.gms.tasks.r;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import ua.renlalix.core.logger.Logger;
import ua.renlalix.core.logger.LoggerFactory;

public final class FcmTokenFetcher {

    public final Logger logger = LoggerFactory.INSTANCE.getInstance();

    /**
     * Builds a task chain on the default Firebase instance and waits on it through L6.a.
     */
    public final String fetchToken() {
        try {
            FirebaseInstanceId firebaseInstanceId = FirebaseMessaging.a().b;
            com.google.firebase.g app = firebaseInstanceId.b;
            FirebaseInstanceId.c(app);
            String manifestValue = androidx.camera.core.internal.i.c(app);
            r task = L6.e(null);
            com.google.firebase.iid.e continuation = new com.google.firebase.iid.e(
                    firebaseInstanceId, manifestValue, "*");
            r instanceIdTask = task.h(firebaseInstanceId.a_3, continuation);
            com.google.firebase.messaging.e tokenContinuation = com.google.firebase.messaging.e.a;
            final Object result = L6.a(instanceIdTask.g(
                    k.a,
                    tokenContinuation
            ));
            // Throws ClassCastException if the task result is not a String.
            return (String) result;
        } catch (Exception e) {
            // Logs the failure and rethrows the same exception, so callers still see it.
            logger.e("Failed to get FCM token " + e);
            throw e;
        }
    }
}
