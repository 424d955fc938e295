package ua.renlalix.channels.callback;

import android.content.Intent;

/**
 * Result of opening a chat: the intent that starts the chat screen, or the error.
 */
public interface ChannelCallback {
    void onSuccess(Intent intent);

    void onError(Throwable e);
}
