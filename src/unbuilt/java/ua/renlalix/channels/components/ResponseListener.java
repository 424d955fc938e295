/*
 * Callback that receives an identifier together with the created-message access result.
 */
package ua.renlalix.channels.components;

import ua.renlalix.channels.storage.database.message.MessageCallbacks.MessageCreatedAccess;

public interface ResponseListener {
    void onResponse(String id, MessageCreatedAccess response);
}
