/*
 * Receives an outcome: cancelled, error with message and throwable, or success.
 */
package ua.renlalix.p24core.auth;

import ua.renlalix.core.network.errors.Message;

public interface AuthCallback {
    void onCanceled();

    void onError(Message message, Throwable th);

    void onSuccess();
}
