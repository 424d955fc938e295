/*
 * Listener for the start, stop and failure of an init; a failure gets a Message and a Throwable.
 */
package ua.renlalix.auth.shared;

import ua.renlalix.core.network.errors.Message;

public interface AuthInitCallback {

    void onStartInit();

    void onStopInit();

    void onErrorInit(Message errorMessage, Throwable throwable);
}
