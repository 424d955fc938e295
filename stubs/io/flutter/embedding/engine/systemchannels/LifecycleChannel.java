// Stand-in for the Flutter engine's LifecycleChannel (io.flutter.embedding.engine.systemchannels), which is
// not served: it sends the app's lifecycle state as a string message on "flutter/lifecycle".
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

public class LifecycleChannel {
    private final BinaryMessenger messenger;

    public LifecycleChannel(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public void appIsInactive() {
        send("AppLifecycleState.inactive");
    }

    public void appIsResumed() {
        send("AppLifecycleState.resumed");
    }

    public void appIsPaused() {
        send("AppLifecycleState.paused");
    }

    private void send(String state) {
        messenger.send("flutter/lifecycle", StandardMessageCodec.INSTANCE.encodeMessage(state), null);
    }
}
