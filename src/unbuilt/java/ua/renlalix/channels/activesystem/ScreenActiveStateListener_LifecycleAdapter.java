/*
 * Routes lifecycle events to ScreenActiveStateListener: ON_START calls onActiveChannelScreen,
 * ON_STOP calls onInactiveChannelScreen, and every other event is ignored. When a
 * MethodCallsLogger is given, each call runs only if approveCall accepts it, which keeps a method
 * from running twice for the same event.
 */
package ua.renlalix.channels.activesystem;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ScreenActiveStateListener_LifecycleAdapter implements GeneratedAdapter {
    final ScreenActiveStateListener mReceiver;

    ScreenActiveStateListener_LifecycleAdapter(ScreenActiveStateListener mReceiver) {
        this.mReceiver = mReceiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The any-event pass is skipped, as no method here listens to every event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onActiveChannelScreen", 1)) {
                mReceiver.onActiveChannelScreen();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onInactiveChannelScreen", 1)) {
                mReceiver.onInactiveChannelScreen();
            }
        }
    }
}
